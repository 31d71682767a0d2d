/*
 * loadData stores the context on the model and requests a column's sections through ZhengWuApi.
 * The observer is created with this model as its owner, and it forwards success, failure and
 * finish to the given callback unchanged, apart from how failures are wrapped.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.model;

import android.content.Context;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZPackage;

/** Loads the sections of a column; a failure comes as a WZPackage holding the failure's message. */
public class WZItemModel extends BaseModel {

    public void loadData(Context context, int parentId, BaseCallbackInterface<WZPackage> callback) {
        this.context = context;
        ZhengWuApi.getWZPackage(new NetworkObserver<WZPackage>(this) {
            @Override
            public void onFailure(BaseBean bean) {
                // The failure is wrapped so that the callback's single type fits. The wrapper's
                // data list is never set, so it stays null.
                callback.onFailure(new WZPackage(bean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(WZPackage wzPackage) {
                callback.onSuccess(wzPackage);
            }
        }, parentId);
    }
}
