/*
 * Base model that keeps the context passed to create and collects subscriptions, so that destroy
 * can dispose them together and drop the context.
 */
package cn.com.elrotor.mobile.base.model;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Model的基类，持有Context并统一管理订阅的Disposable
 */
public class BaseModel implements BaseModelInterface {

    private CompositeDisposable compositeDisposable;
    public Context context;

    /**
     * Null disposables are ignored, and the container is created on the first add.
     */
    public void addDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    @Override
    public void destroy() {
        // A disposed CompositeDisposable disposes anything added later, so subscriptions added
        // after destroy are cancelled at once.
        if (compositeDisposable != null) {
            if (!compositeDisposable.isDisposed()) {
                compositeDisposable.dispose();
            }
        }
        context = null;
    }

    @Override
    public void create(Context context) {
        this.context = context;
    }
}
