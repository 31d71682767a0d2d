package cn.com.elrotor.mobile.base.model;

/** The answer of a model's request: success or failure, then finish. */
public interface BaseCallbackInterface<T> {
    void onSuccess(T t);

    void onFailure(T t);

    void onFinish();
}
