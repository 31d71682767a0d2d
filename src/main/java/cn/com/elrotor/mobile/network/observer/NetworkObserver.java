package cn.com.elrotor.mobile.network.observer;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.base.model.BaseModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observes one request for a BaseModel (which keeps the subscription): an answer with statecode 1
 * goes to onSuccess, a refusal to onFailure as it is, a failed request to onFailure as a bean with
 * the HTTP code (or -1) and the error's message; onFinish ends every request.
 */
public abstract class NetworkObserver<T> implements Observer<T> {
    private final BaseModel model;

    public NetworkObserver(BaseModel model) {
        this.model = model;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (model != null) {
            model.addDisposable(d);
        }
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseBean && ((BaseBean) t).statecode != 1) {
            onFailure((BaseBean) t);
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(new BaseBean(e instanceof HttpException ? ((HttpException) e).code() : -1, 0, e.getMessage()));
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(BaseBean bean);

    public void onFinish() {
    }
}
