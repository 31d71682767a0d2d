/*
 * Shares the chosen or located city and district app-wide through one static LiveData. Every
 * observer registered via getInstance sees the same latest value. CityAndDistrict has final fields
 * and no setters, so a change means setting a new object.
 */
package cn.com.elrotor.mobile.common.livedata;

import androidx.lifecycle.MutableLiveData;

/**
 * 当前选择（或定位到）的城市和区县
 */
public class ChangeCityColumnLiveData extends MutableLiveData<ChangeCityColumnLiveData.CityAndDistrict> {
    /**
     * Created with the class, so every caller gets this same object.
     */
    private static final ChangeCityColumnLiveData INSTANCE = new ChangeCityColumnLiveData();

    public static ChangeCityColumnLiveData getInstance() {
        return INSTANCE;
    }

    public static class CityAndDistrict {
        private final String city;
        private final String district;

        public CityAndDistrict(String city, String district) {
            this.city = city;
            this.district = district;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }
    }
}
