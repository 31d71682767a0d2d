/*
 * Wraps the government-service endpoints in static helpers. Each helper gets the Retrofit service
 * from XhnRmtApi, passes BaseApplication.sAppId as the app id, and subscribes the caller's
 * observer. Nothing is returned, so results arrive only through the observer's callbacks.
 */
package cn.com.elrotor.mobile.zhengwu.api;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.beans.subcolumn.SubColumnPackage;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.AppentrancePackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZPackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZServicePackage;

import model.services.ServicePackage;

/** The government-service requests on the main backend; each answer goes to its observer (given first). */
public class ZhengWuApi {
    private static ZhengWuApiInterface service() {
        return XhnRmtApi.getService(ZhengWuApiInterface.class);
    }

    public static void getServices(NetworkObserver<WZServicePackage> observer) {
        service().getServices(BaseApplication.sAppId).subscribe(observer);
    }

    public static void getSubColumns(NetworkObserver<SubColumnPackage> observer, String columnId) {
        service().getSubColumns(BaseApplication.sAppId, columnId).subscribe(observer);
    }

    /**
     * Unlike the other helpers, this one takes the category before the observer.
     */
    public static void getAppentrances(String category, NetworkObserver<AppentrancePackage> observer) {
        service().getAppentrances(BaseApplication.sAppId, category).subscribe(observer);
    }

    public static void getServicePackages(NetworkObserver<ServicePackage> observer, String category) {
        service().getServicePackages(BaseApplication.sAppId, category).subscribe(observer);
    }

    /**
     * parentId is sent as a number.
     */
    public static void getWZPackage(NetworkObserver<WZPackage> observer, int parentId) {
        service().getWZPackage(BaseApplication.sAppId, parentId).subscribe(observer);
    }
}
