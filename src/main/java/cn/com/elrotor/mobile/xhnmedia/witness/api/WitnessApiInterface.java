package cn.com.elrotor.mobile.xhnmedia.witness.api;

import cn.com.elrotor.mobile.xhnmedia.witness.beans.ChannelListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/** The witness column's requests (main backend). */
public interface WitnessApiInterface {
    /** A page of the column's videos, newest ("0") or hottest ("1") first, as they stood at rtime. */
    @GET("api/witness/list")
    Observable<WitnessListBean> getVideoList(@QueryMap Map<String, String> params, @Query("classid") String classId,
                                             @Query("order") String order, @Query("page") int page,
                                             @Query("rtime") String rTime);

    @GET("api/witness/channels")
    Observable<ChannelListBean> getChannelList(@QueryMap Map<String, String> params);
}
