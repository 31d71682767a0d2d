/*
 * Finds the channel of the located district among the saved city class's channels, skipping the
 * saved class itself. findCityClassId reduces that result to its classid, or an empty string when
 * there is none.
 */
package cn.com.elrotor.mobile.local.home.utils;

import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData;
import cn.com.elrotor.mobile.local.api.beans.LocalChannelsBean;
import cn.com.elrotor.mobile.local.home.model.UserChannelsInstance;

public final class LocalLocationUtil {

    /**
     * 如果有定位城市，返回定位城市所在频道
     */
    public static LocalChannelsBean.Channel findCityChannel() {
        // getSavedClassId also fills an empty classId with the default city's classid before the
        // channel lists are read.
        String savedClassId = UserChannelsInstance.INSTANCE.getUserOrderedLocalData().getSavedClassId();
        if (ChangeCityColumnLiveData.getInstance().getValue() == null
                || ChangeCityColumnLiveData.getInstance().getValue().getDistrict() == null
                ||  UserChannelsInstance.INSTANCE.getUserOrderedLocalData().getChannels() == null) {
            return null;
        }
        String locatedCityTitle = ChangeCityColumnLiveData.getInstance().getValue().getDistrict();
        if (null != locatedCityTitle) {
            for (LocalChannelsBean.Channel channel : UserChannelsInstance.INSTANCE.getUserOrderedLocalData().getChannels()) {
                // Substring match: a district text such as "Eastgate District" matches a channel
                // titled "Eastgate", and the first match in list order wins.
                if (locatedCityTitle.contains(channel.title)) {
                    if( !channel.classid.equals( savedClassId )){
                        return channel;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 如果有定位城市，返回定位城市所在频道，如果没有找到定位城市所在的频道，返回空字符串
     */
    public static String findCityClassId() {
        LocalChannelsBean.Channel locationChannel = findCityChannel();
        if( locationChannel != null){
            return locationChannel.classid;
        }
        return "";
    }
}
