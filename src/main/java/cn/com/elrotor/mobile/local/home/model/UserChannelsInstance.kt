/*
 * Singleton that holds the fetched cities, each city's channels and the user's chosen city with
 * its channels, and notifies java.util.Observable observers when these change. On first use it
 * creates a LocalHomeModelV2 with itself as the listener, restores the saved choice from
 * preferences, refreshes on every return to the foreground and listens for RxBus location events.
 * onLoadFinish rebuilds the city and channel caches. selectCityByName and saveChannels read those
 * caches to update the choice, then store it as JSON under preferenceKey before notifying.
 */
package cn.com.elrotor.mobile.local.home.model

import android.text.TextUtils
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData
import cn.com.elrotor.mobile.common.rxbusevent.LocationSuccessEvent
import cn.com.elrotor.mobile.local.R
import cn.com.elrotor.mobile.local.api.beans.LocalChannelsBean
import java.util.HashMap
import java.util.Observable

object UserChannelsInstance : Observable(), IBaseModelListener<List<LocalChannelsBean.City>>, ForegroundManager.Listener {
    /**
     * Preferences key under which userOrderedLocalData is stored as JSON.
     */
    const val preferenceKey = "not_guard_user_ordered_local_channels"

    private val homeModel: LocalHomeModelV2

    var userOrderedLocalData: UserOrderedLocalData? = UserOrderedLocalData()
        private set
    /**
     * Holds copies of each loaded city without its channels; the channels are kept in
     * classIdToChannelsMap, keyed by classid.
     */
    var cities: MutableList<LocalChannelsBean.City> = mutableListOf()

    var classIdToChannelsMap: HashMap<String, List<LocalChannelsBean.Channel>> = hashMapOf()

    /**
     * Holds the raw loaded city matched by title in onLoadFinish; selectCityByName does nothing
     * while it is null.
     */
    var defaultChangshaCity: LocalChannelsBean.City? = null

    @JvmStatic
    fun getCachedCities() = cities

    @JvmStatic
    fun getChannels(classId: String) = classIdToChannelsMap[classId]

    /**
     * homeModel is assigned before the foreground listener is registered, because
     * onBecameForeground calls refresh on it.
     */
    init {
        homeModel = LocalHomeModelV2(this)
        loadUserOrderedData()
        ForegroundManager.getInstance().addListener(this)
        RxBus.getInstance().register(this)
    }

    @JvmStatic
    fun getCityName(classId: String): String {
        for (city in cities) {
            val classid = city.classid
            if (classid != null && classid == classId) {
                return city.title
            }
        }
        return BaseApplication.INSTANCE!!.getString(R.string.changsha)
    }

    /**
     * A non-empty saved JSON that parses to a non-null object replaces the current data and ends
     * here. Otherwise the default city, if it is already loaded, is written into the current
     * object together with its channels.
     */
    fun loadUserOrderedData() {
        val userChoseData = SharedPreferencesTools.getNetworkApiDataString(preferenceKey)
        if (!TextUtils.isEmpty(userChoseData)) {
            userOrderedLocalData =  GsonUtils.getGson().fromJson(userChoseData,UserOrderedLocalData::class.java)
            if(userOrderedLocalData != null){
                return
            }
        }

        // Nothing saved yet: fall back to the default city
        if (defaultChangshaCity != null) {
            userOrderedLocalData!!.classId = defaultChangshaCity!!.classid
            userOrderedLocalData!!.cityName = BaseApplication.INSTANCE!!.getString(R.string.changsha)
            userOrderedLocalData!!.classIdToChannelsMap[defaultChangshaCity!!.classid] =
                getChannels(defaultChangshaCity!!.classid)
        }
    }

    /**
     * When data is null or empty the old caches stay as they are, but observers are still
     * notified.
     */
    override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: List<LocalChannelsBean.City>?, vararg pageResult: PagingResult) {
        if (data != null && data.size > 0) {
            cities.clear()
            classIdToChannelsMap.clear()
            for (city in data) {
                val newCity = LocalChannelsBean.City()
                newCity.classid = city.classid
                newCity.title = city.title
                newCity.image = city.image
                newCity.citySource = city.citySource

                // The raw city, channels included, becomes the default, while cities receives the
                // copy without channels.
                if ("长沙".equals(city.title, ignoreCase = true)) {
                    defaultChangshaCity = city
                }

                cities.add(newCity)
                classIdToChannelsMap[city.classid] = city.data
            }
        }
        // The override calls setChanged first, so observers always receive this notification, with
        // no argument.
        notifyObservers()
    }

    /** Observers get the error bean, with the backend's message. */
    override fun onLoadFail(model: MvvmBaseModel<*, *>?, errorBean: BaseBean?, vararg pageResult: PagingResult) {
        setChanged()
        notifyObservers(errorBean)
    }

    /** A new location is stored (located, or picked on the test location screen): its city and district are the located ones. */
    @Subscribe
    fun onLocationSuccess(event: LocationSuccessEvent) {
        val address = SharedPreferencesTools.getLocationAddress()
        // LiveData's value setter must be called on the main thread.
        ChangeCityColumnLiveData.getInstance().value = ChangeCityColumnLiveData.CityAndDistrict(address[0], address[4])
    }

    /**
     * Matching is by substring: the first city whose title occurs in cityName wins, so "X City"
     * selects a city titled "X". An empty name or no match falls back to the default city. An
     * unchanged classid causes neither a save nor a notification.
     */
    fun selectCityByName(cityName: String) {
        defaultChangshaCity?.let { defaultCity ->

            var targetClassId: String? = defaultCity.classid
            if (!TextUtils.isEmpty(cityName)) {
                for (city in cities) {
                    if (cityName.contains(city.title)) {
                        targetClassId = city.classid
                        break
                    }
                }
            }

            if (targetClassId != null && targetClassId != userOrderedLocalData!!.classId) {
                userOrderedLocalData!!.classId = targetClassId
                userOrderedLocalData!!.cityName = getCityName(targetClassId)

                // Channels already stored for this city are kept; only a missing entry is filled
                // from the loaded map.
                if (userOrderedLocalData!!.classIdToChannelsMap.get(targetClassId) == null) {
                    userOrderedLocalData!!.classIdToChannelsMap.set(targetClassId, getChannels(targetClassId))
                }

                SharedPreferencesTools.setNetworkApiDataString(preferenceKey, GsonUtils.toJson(userOrderedLocalData))
                notifyObservers()
            }
        }
    }

    /**
     * Unlike selectCityByName, this saves and notifies even when classId is already the current
     * one. A null channels list keeps any stored list, or copies the loaded one if none is stored.
     */
    fun saveChannels(classId: String, channels: List<LocalChannelsBean.Channel>?) {
        if (!TextUtils.isEmpty(classId)) {
            userOrderedLocalData!!.classId = classId
            userOrderedLocalData!!.cityName = getCityName(classId)

            if (channels != null) {
                userOrderedLocalData!!.classIdToChannelsMap.set(classId, channels)
            } else {
                if (userOrderedLocalData!!.classIdToChannelsMap.get(classId) == null) {
                    userOrderedLocalData!!.classIdToChannelsMap.set(classId, getChannels(classId))
                }
            }
            SharedPreferencesTools.setNetworkApiDataString(preferenceKey, GsonUtils.toJson(userOrderedLocalData))
            notifyObservers()
        }
    }

    /**
     * java.util.Observable only notifies after setChanged, so each call without an argument is
     * always delivered.
     */
    override fun notifyObservers() {
        setChanged()
        super.notifyObservers()
    }

    // Calling this only forces the object to be initialized
    @JvmStatic
    fun initialize() {

    }

    override fun onBecameBackground() {

    }

    /**
     * Each return to the foreground reloads the city list, which ends in onLoadFinish or
     * onLoadFail.
     */
    override fun onBecameForeground() {
        refreshHomeModel()
    }

    fun refreshHomeModel() {
        homeModel.refresh()
    }
}
