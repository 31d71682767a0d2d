/*
 * Fetches service packages through ZhengWuApi and relays the network observer's failure, finish
 * and success events unchanged to a caller-supplied callback, with the two public loaders
 * differing only in the category string they pass.
 */
package model.services;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi;

public class ServiceModel extends BaseModel {

    public void loadMinshengPackages(final BaseCallbackInterface<ServicePackage> callback) {
        ZhengWuApi.getServicePackages(new NetworkObserver<ServicePackage>(this) {
            @Override
            public void onFailure(BaseBean bean) {
                // Failure arrives as a BaseBean, so it is wrapped in a ServicePackage to match the
                // callback's type parameter.
                callback.onFailure(new ServicePackage(bean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(ServicePackage servicePackage) {
                callback.onSuccess(servicePackage);
            }
        }, "minsheng");
    }

    /**
     * Same forwarding as loadMinshengPackages except the category argument is "zhengwu", so a
     * change to one observer must be mirrored in the other.
     */
    public void loadZhengwuPackages(final BaseCallbackInterface<ServicePackage> callback) {
        ZhengWuApi.getServicePackages(new NetworkObserver<ServicePackage>(this) {
            @Override
            public void onFailure(BaseBean bean) {
                callback.onFailure(new ServicePackage(bean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(ServicePackage servicePackage) {
                callback.onSuccess(servicePackage);
            }
        }, "zhengwu");
    }
}
