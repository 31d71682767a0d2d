/*
 * Base fragment that shows a list of view models in a RecyclerView inside a SmartRefreshLayout.
 * onViewCreated creates the adapter once and wires paging. With the refresh layout enabled, its
 * load-more callback and the tips refresh callback call the view model. Otherwise a scroll
 * listener preloads the next page and pull-to-refresh is turned off. onNetworkResponded ends any
 * refresh or load-more animation and, only when the data changed, shows success and replaces the
 * adapter items.
 */
package cn.com.elrotor.mobile.base.recyclerview;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.databinding.FragmentBaseRecyclerviewBinding;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmFragment;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

/**
 * 无tab的xml
 */
public abstract class BaseMvvmRecyclerViewFragment<VM extends MvvmBaseViewModel, ADAPTER extends BaseRecyclerViewAdapter> extends MvvmFragment<FragmentBaseRecyclerviewBinding, VM, BaseViewModel> implements Observer {

    protected ADAPTER mAdapter;

    public abstract boolean isSmartRefreshLayoutEnabled();

    /**
     * 所有继承本Fragment的都需要重写该方法，创建列表中的Adapter
     *
     * @return 需要创建的Adapter
     */
    public abstract ADAPTER createAdapter();


    @Override
    public void onNetworkResponded(ArrayList<BaseViewModel> viewModels, boolean dataUpdated) {
        // Both animations are finished even when nothing changed, so the indicator does not stay
        // up after an unchanged response.
        viewDataBinding.smartLayout.finishRefresh(0);
        viewDataBinding.smartLayout.finishLoadMore();
        if (dataUpdated) {
            showSuccess();
            // Clearing the recycled view pool before setItems keeps item views cached for the old
            // list from being reused for the new one.
            viewDataBinding.recyclerview.getRecycledViewPool().clear();
            mAdapter.setItems(viewModels);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recyclerview;
    }

    @Override
    public void onViewCreated() {
        // An existing adapter is kept when the view is recreated, so createAdapter runs only the
        // first time.
        if (mAdapter == null) {
            mAdapter = createAdapter();
        }
        if (isSmartRefreshLayoutEnabled()) {
            viewDataBinding.smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    viewModel.loadNextPage();
                }
            });
        } else {
            viewDataBinding.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                private static final int THRESHOLD_LOAD_MORE = 3; //开始预加载时的条目阈值
                private boolean hasLoadMore; //是否已经在进行加载回调

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) { //监听RecycleView的滚动状态
                    // A new drag re-arms the preload, so at most one loadNextPage fires per
                    // gesture.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        hasLoadMore = false;
                    }

                    if (newState != RecyclerView.SCROLL_STATE_DRAGGING && !hasLoadMore) {
                        int lastItem = ((LinearLayoutManager) recyclerView.getLayoutManager())
                                .findLastVisibleItemPosition();
                        int count = recyclerView.getAdapter().getItemCount();
                        // Example: with 20 items and the last visible item at position 16,
                        // 20-1-16=3 is within the threshold and starts loading; at position 15 the
                        // gap is 4 and nothing happens. The cast relies on the LinearLayoutManager
                        // set below.
                        if ((count - 1 - lastItem) <= THRESHOLD_LOAD_MORE) {
                            hasLoadMore = true;
                            // 到达预加载阈值
                            viewModel.loadNextPage();
                        }
                    }
                }
            });
        }
        viewDataBinding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        viewDataBinding.recyclerview.setAdapter(mAdapter);

        if (isSmartRefreshLayoutEnabled()) {
            initTips(viewDataBinding.smartLayout, new DefaultTipsHelper.RefreshListener() {
                @Override
                public void callRefresh() {
                    viewModel.refresh();
                }
            });
        } else {
            // Without the refresh layout, pull-to-refresh is disabled and the tips helper attaches
            // to the list itself, while its refresh callback still calls viewModel.refresh.
            viewDataBinding.smartLayout.setEnableRefresh(false);
            initTips(viewDataBinding.recyclerview, new DefaultTipsHelper.RefreshListener() {
                @Override
                public void callRefresh() {
                    viewModel.refresh();
                }
            });
        }
    }
}
