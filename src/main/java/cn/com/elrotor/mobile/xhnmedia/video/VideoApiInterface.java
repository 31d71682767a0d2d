/*
 * Retrofit requests for the video screens. Each sends the shared base query params plus one id as
 * the "id" query, and each answer comes back as an RxJava Observable.
 */
package cn.com.elrotor.mobile.xhnmedia.video;

import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtCollectionVideoData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/** The video screens' requests (main backend). */
public interface VideoApiInterface {
    /**
     * Detail of one video, requested by VideoDetailActivity.
     */
    @GET("api/video/detail")
    Observable<VideoDetailBean> getVideoDetail(@QueryMap Map<String, String> params, @Query("id") String videoId);

    /**
     * All the videos of a collection, listed by VideoCollectionActivity.
     */
    @GET("api/video/collection")
    Observable<XhnRmtCollectionVideoData> getCollectionVideos(@QueryMap Map<String, String> params, @Query("id") String collectionId);
}
