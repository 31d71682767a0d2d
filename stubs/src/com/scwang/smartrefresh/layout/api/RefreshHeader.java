// Stand-in for SmartRefreshLayout 1.x (not served by Maven; 2.x is, under another package that
// the app does not use), written from the app's calls only: the header shown while refreshing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
