package cn.com.elrotor.mobile.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;

/**
 * A fragment with a presenter: createPresenter's presenter is attached to this view and follows
 * the fragment's lifecycle from the time the view is set up (its onCreate may drive the view).
 * The content is setContentView's layout, or getDataBindingView's view when isUserDataBinding;
 * init runs once it exists.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements BaseViewInterface {
    protected P presenter;
    protected Context mContext;
    protected View contentView;
    private DefaultTipsHelper tipsHelper;

    public abstract int setContentView();

    public abstract void init();

    public P createPresenter() {
        return null;
    }

    public boolean isUserDataBinding() {
        return false;
    }

    public View getDataBindingView(ViewGroup container) {
        return null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = isUserDataBinding() ? getDataBindingView(container) : inflater.inflate(setContentView(), container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        if (presenter != null) {
            getLifecycle().addObserver(presenter);
        }
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    /** The loading, error and empty tips cover the given view; the error tip's retry calls the listener. */
    public void initTips(View view, DefaultTipsHelper.RefreshListener listener) {
        tipsHelper = new DefaultTipsHelper(mContext, view, listener);
    }

    @Override
    public void showLoading(boolean isShow) {
        if (tipsHelper != null) {
            tipsHelper.showLoading(isShow);
        }
    }

    public void hideLoading() {
        if (tipsHelper != null) {
            tipsHelper.hideLoading();
        }
    }

    public void showError(boolean isEmpty) {
        showError(isEmpty, null);
    }

    public void showError(boolean isEmpty, String msg) {
        if (tipsHelper != null) {
            tipsHelper.showError(isEmpty, msg);
        }
    }

    public void unBindRxBus() {
        RxBus.getInstance().unregister(this);
    }
}
