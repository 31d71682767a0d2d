package cn.com.elrotor.mobile.local.home.model;

import android.text.TextUtils;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.local.api.beans.LocalChannelsBean;

import java.util.HashMap;
import java.util.List;

/**
 * 用户选择了的的本地频道及region和排序
 */
@NotProguard
public class UserOrderedLocalData {
    /**
     * An empty class id is replaced lazily by the default city's class id.
     */
    public String classId;
    public String cityName;
    /**
     * Saved channel order for each city, keyed by the city's class id.
     */
    public HashMap<String, List<LocalChannelsBean.Channel>> classIdToChannelsMap = new HashMap<>();

    /**
     * Writes the default class id into classId when it is empty. Without a saved order, the
     * model's channels are returned as they are. With one, the merge also rewrites the list stored
     * in the map. Null while neither a class id nor the default city is known.
     */
    public List<LocalChannelsBean.Channel> getChannels(){

        if(TextUtils.isEmpty(classId)){
            if (UserChannelsInstance.INSTANCE.getDefaultChangshaCity() == null) return null;
            classId = UserChannelsInstance.INSTANCE.getDefaultChangshaCity().classid;
        }
        List<LocalChannelsBean.Channel> channels = classIdToChannelsMap.get(classId);
        if( channels == null ){
           return UserChannelsInstance.INSTANCE.getChannels(classId);
        }
        return ChannelListOrderUtil.mergeChannels(channels,UserChannelsInstance.INSTANCE.getChannels( classId ));
    }

    public String getCityName(){
        if(TextUtils.isEmpty(classId)){
            classId = UserChannelsInstance.INSTANCE.getDefaultChangshaCity().classid;
        }

        return UserChannelsInstance.INSTANCE.getCityName(classId);
    }

    public String getSavedClassId(){
        if(TextUtils.isEmpty(classId)){
            classId = UserChannelsInstance.INSTANCE.getDefaultChangshaCity().classid;
        }
        return classId;
    }

    /**
     * Uses classId as stored, with no default fallback, and matches case-insensitively. Returns
     * null when no channel matches or the match has no related channels.
     */
    public List<LocalChannelsBean.Channel> getRelatedChannels(String channelId){
        List<LocalChannelsBean.Channel> channels = UserChannelsInstance.INSTANCE.getChannels( classId );
        for (LocalChannelsBean.Channel channel: channels
        ) {
            if( channel.classid.equalsIgnoreCase(channelId)){
                if(channel.related != null && channel.related.size() > 0){
                    return channel.related;
                }
            }
        }
        return null;
    }


}
