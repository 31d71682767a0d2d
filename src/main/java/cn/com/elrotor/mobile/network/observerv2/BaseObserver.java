package cn.com.elrotor.mobile.network.observerv2;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Hands one request's answer to an MvvmNetworkObserver: a BaseBean whose statecode is not 1 is a
 * failure with that code; a failed request a failure with the HTTP code (or -1). The model, if
 * any, keeps the subscription; an observing model keeps the answer in its cache.
 */
public class BaseObserver<T> implements Observer<T> {
    private final MvvmBaseModel<?, ?> model;
    private final MvvmNetworkObserver<T> observer;

    public BaseObserver(MvvmBaseModel<?, ?> model, MvvmNetworkObserver<T> observer) {
        this.model = model;
        this.observer = observer;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (model != null) {
            model.addDisposable(d);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(T t) {
        if (t instanceof BaseBean && ((BaseBean) t).statecode != 1) {
            observer.onFailure(new ResponseThrowable(((BaseBean) t).statecode, ((BaseBean) t).message));
            return;
        }
        if (observer instanceof MvvmBaseModel) {
            ((MvvmBaseModel<T, ?>) observer).saveDataToCache(t);
        }
        observer.onSuccess(t, false);
    }

    @Override
    public void onError(Throwable e) {
        observer.onFailure(new ResponseThrowable(e instanceof HttpException ? ((HttpException) e).code() : -1, e.getMessage(), e));
    }

    @Override
    public void onComplete() {
    }
}
