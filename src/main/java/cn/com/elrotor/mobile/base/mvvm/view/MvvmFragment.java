package cn.com.elrotor.mobile.base.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

/**
 * A fragment over a data-binding layout and a paged view model (createViewModel may give none).
 * Each list the view model sends goes to onNetworkResponded, with whether the response changed
 * it; an empty list shows the empty tip, a failure the error tip (or a toast when items are shown).
 */
public abstract class MvvmFragment<V extends ViewDataBinding, VM extends MvvmBaseViewModel, D> extends Fragment implements Observer {
    protected V viewDataBinding;
    protected VM viewModel;
    private DefaultTipsHelper tipsHelper;

    public abstract String getFragmentTag();

    public abstract int getLayoutId();

    /** The views are bound: set them up here. */
    public abstract void onViewCreated();

    public abstract VM createViewModel();

    /** @param dataUpdated whether this response changed the list (false: nothing new to show) */
    public abstract void onNetworkResponded(ArrayList<D> data, boolean dataUpdated);

    /** The picture of the empty tip (0: none). */
    public int getTipsEmptyResource() {
        return 0;
    }

    /** Whether the refresh layout (id smartLayout) offers load-more exactly while there is a next page. */
    public boolean isAutoEnableLoadMore() {
        return true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        viewDataBinding.setLifecycleOwner(this);
        return viewDataBinding.getRoot();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = createViewModel();
        onViewCreated();
        if (viewModel != null) {
            viewModel.dataList.observe(getViewLifecycleOwner(), this);
            viewModel.errorMessage.observe(getViewLifecycleOwner(), this);
        }
    }

    public void initTips(View view, DefaultTipsHelper.RefreshListener listener) {
        tipsHelper = new DefaultTipsHelper(getContext(), view, listener);
        tipsHelper.setEmptyImage(getTipsEmptyResource());
    }

    /** Hides every tip. */
    public void showSuccess() {
        if (tipsHelper != null) {
            tipsHelper.hideLoading();
            tipsHelper.hideError();
            tipsHelper.hideEmpty();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object o) {
        ArrayList<D> data = (ArrayList<D>) viewModel.dataList.getValue();
        if (o instanceof String) {
            if (tipsHelper != null) {
                tipsHelper.showError(data == null || data.isEmpty(), (String) o);
            }
            onNetworkResponded(data == null ? new ArrayList<>() : data, false);
            return;
        }
        onNetworkResponded(data, viewModel.isDataUpdated());
        if (data.isEmpty() && tipsHelper != null) {
            tipsHelper.showEmpty();
        }
        View refreshLayout = viewDataBinding.getRoot().findViewById(R.id.smartLayout);
        if (isAutoEnableLoadMore() && refreshLayout instanceof RefreshLayout) {
            ((RefreshLayout) refreshLayout).setNoMoreData(!viewModel.hasNextPage());
        }
    }
}
