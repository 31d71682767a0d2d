package cn.com.elrotor.composebase.mvvm.model;

/** Receives one request's result. */
public interface MvvmNetworkObserver<T> {
    void onSuccess(T data, boolean isFromCache);

    void onFailure(ResponseThrowable e);
}
