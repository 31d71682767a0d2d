// Stand-in for SmartRefreshLayout 1.x (not served by Maven; 2.x is, under another package that
// the app does not use), written from the app's calls only: told when the user pulls down to refresh.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
