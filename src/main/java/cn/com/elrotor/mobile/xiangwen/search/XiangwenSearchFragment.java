/*
 * Search results screen built on a recycler-view fragment base: it supplies a view model, an
 * adapter, an empty-state image and pull-to-refresh, and it implements SearchInterface so a host
 * can run or clear a search.
 */
package cn.com.elrotor.mobile.xiangwen.search;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import cn.com.elrotor.mobile.base.recyclerview.BaseMvvmRecyclerViewFragment;
import cn.com.elrotor.mobile.common.router.search.SearchInterface;
import cn.com.elrotor.mobile.xiangwen.R;

public class XiangwenSearchFragment extends BaseMvvmRecyclerViewFragment<XiangWenSearchViewModel,
        XiangWenSearchRecyclerViewAdapter> implements SearchInterface {
    @NonNull
    @Override
    public String getFragmentTag() {
        return "XiangwenHomeJingXuanFragment";
    }

    @Override
    public int getTipsEmptyResource() {
        return R.mipmap.tips_no_found;
    }

    @NonNull
    @Override
    public XiangWenSearchViewModel createViewModel() {
        // Scoped to this fragment, so the provider returns the same instance on repeated calls
        // while the fragment lives.
        return new ViewModelProvider(this).get(XiangWenSearchViewModel.class);
    }

    @NonNull
    @Override
    public XiangWenSearchRecyclerViewAdapter createAdapter() {
        return new  XiangWenSearchRecyclerViewAdapter();
    }

    @Override
    public boolean isSmartRefreshLayoutEnabled() {
        return true;
    }

    @Override
    public void search(String searchKey) {
        // Does nothing while viewModel is still null.
        if (viewModel != null) {
            viewModel.search(searchKey);
        }
    }

    @Override
    public void clearSearch() {
        if (mAdapter != null) {
            // Clearing goes through the adapter's onDestroy, and nothing happens while mAdapter is
            // null.
            mAdapter.onDestroy();
        }
    }
}
