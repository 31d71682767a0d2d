/*
 * Wraps the service-list request from ZhengWuApi as a model call: each observer event goes
 * straight to the caller's callback, in the order the network layer delivers it.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.model;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZServicePackage;

/**
 * 政务服务
 */
public class IWenZhengServicesModel extends BaseModel {

    public void loadServices(BaseCallbackInterface callback){
        ZhengWuApi.getServices(new NetworkObserver<WZServicePackage>(this) {
            @Override
            public void onFailure(BaseBean bean) {
                // Failures arrive as a bare BaseBean and are wrapped in a WZServicePackage, so the
                // callback gets the same package type on success and on failure.
                callback.onFailure(new WZServicePackage(bean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(WZServicePackage wzServicePackage) {
                callback.onSuccess(wzServicePackage);
            }
        });
    }
}
