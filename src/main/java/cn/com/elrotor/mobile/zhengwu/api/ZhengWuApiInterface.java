/*
 * Declares the five Retrofit GET requests under api/zhengwu/. Each takes the app id as "appid" and
 * returns an RxJava Observable of its package bean, and the request is made once that Observable
 * is subscribed.
 */
package cn.com.elrotor.mobile.zhengwu.api;

import cn.com.elrotor.mobile.common.beans.subcolumn.SubColumnPackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.AppentrancePackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZPackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZServicePackage;

import io.reactivex.Observable;
import model.services.ServicePackage;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The government-service requests. */
public interface ZhengWuApiInterface {
    @GET("api/zhengwu/services")
    Observable<WZServicePackage> getServices(@Query("appid") String appId);

    @GET("api/zhengwu/subcolumns")
    Observable<SubColumnPackage> getSubColumns(@Query("appid") String appId, @Query("columnid") String columnId);

    @GET("api/zhengwu/appentrances")
    Observable<AppentrancePackage> getAppentrances(@Query("appid") String appId, @Query("category") String category);

    @GET("api/zhengwu/packages")
    Observable<ServicePackage> getServicePackages(@Query("appid") String appId, @Query("category") String category);

    /**
     * The int is sent as its decimal text, so parentId 12 gives parentid=12.
     */
    @GET("api/zhengwu/items")
    Observable<WZPackage> getWZPackage(@Query("appid") String appId, @Query("parentid") int parentId);
}
