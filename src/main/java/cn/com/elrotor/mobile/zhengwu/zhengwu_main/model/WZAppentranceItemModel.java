/*
 * Requests the app-entrance items of one category through ZhengWuApi. The observer's success,
 * failure and finish events are passed on to the caller's callback, and a failure's BaseBean is
 * wrapped as an AppentrancePackage so both outcomes carry the same type.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.model;

import android.content.Context;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.AppentrancePackage;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @Desc：   入口数据model
 */
public class WZAppentranceItemModel extends BaseModel {

    /**
     * Computed once, when the class is initialised, by comparing the app_type string resource with
     * "0"; BaseApplication.INSTANCE must already be set by then.
     */
    public static final boolean appTypeIsZero = BaseApplication.INSTANCE.getResources().getString(R.string.app_type).equals("0");


    /**
     * 结果通过callback返回，返回的列表为空列表
     * @param category 版块类型，如时政为politics
     */
    public List<AppentrancePackage> loadAppentrances(Context context, String category, BaseCallbackInterface<AppentrancePackage> callback) {
        List<AppentrancePackage> appentrancePackages = new ArrayList<AppentrancePackage>();
        ZhengWuApi.getAppentrances(category, new NetworkObserver<AppentrancePackage>(this){
            @Override
            public void onFailure(BaseBean bean) {
                callback.onFailure(new AppentrancePackage(bean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(AppentrancePackage ap) {
                callback.onSuccess(ap);
            }
        });
        return appentrancePackages;
    }
}
