// Stand-in for SmartRefreshLayout 1.x (not served by Maven; 2.x is, but needs the old support
// libraries), written from the app's calls only: the refresh layout's controls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public interface RefreshLayout {
    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    /** After the last page, dragging at the end asks for no more. */
    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();
}
