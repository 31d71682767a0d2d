package cn.com.elrotor.mobile.base.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import cn.com.elrotor.composebase.rxbus.RxBus;

/**
 * Base of the presenters: holds the attached view and follows its screen's lifecycle; on destroy
 * it leaves the event bus and drops the view.
 */
public class BasePresenter<V extends BaseViewInterface> implements BasePresenterInterface<V>, DefaultLifecycleObserver {
    protected V view;
    /** Set while the data shown came from the cache; subclasses clear it. */
    protected boolean isUseCacheData;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    /** Delivers this presenter's @Subscribe methods the bus events. */
    public void bindRxBus() {
        RxBus.getInstance().register(this);
    }

    public void unBindRxBus() {
        RxBus.getInstance().unregister(this);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        unBindRxBus();
        view = null;
    }
}
