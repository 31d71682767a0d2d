package cn.com.elrotor.mobile.base.model;

/** Like BaseCallbackInterface, plus onNoRefresh when the data need not be loaded again. */
public interface NoRefreshCallbackInterface<T> {
    void onSuccess(T t);

    void onFailure(T t);

    void onFinish();

    void onNoRefresh();
}
