package cn.com.elrotor.mobile.xhnnews.main.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.fragment.BaseFragment;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;

/**
 * Base of the news tab's channel pagers: the content is setContentView's layout, init runs once it
 * exists; a subclass that calls bindRxBus gets its @Subscribe events until its view is destroyed.
 */
public abstract class BaseNewsIndicatorFragment<P extends BasePresenter> extends BaseFragment {
    protected Context mContext;
    protected View contentView;

    protected abstract int setContentView();

    public abstract void init();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(setContentView(), container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onDestroyView() {
        RxBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    /** Shows the first channel. */
    public void jumpToFirstPage() {
    }

    public void bindRxBus() {
        RxBus.getInstance().register(this);
    }
}
