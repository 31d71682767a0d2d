// Stand-in for SmartRefreshLayout 1.x (not served by Maven; 2.x is, under another package that
// the app does not use), written from the app's calls only: the refresh layout's controls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setRefreshHeader(RefreshHeader header);

    /** After the last page, dragging at the end asks for no more. */
    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout finishLoadMore();
}
