package cn.com.elrotor.mobile.local.api;

import cn.com.elrotor.mobile.local.api.beans.LocalChannelsBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The local (city) tab's requests. */
public interface LocalApiInterface {
    /** The cities of an app, each with its channels. */
    @GET("api/local/channels")
    Observable<LocalChannelsBean> getLocalChannels(@Query("appid") String appId);
}
