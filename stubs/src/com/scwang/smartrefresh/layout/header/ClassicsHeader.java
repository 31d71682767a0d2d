// Stand-in for SmartRefreshLayout 1.x (not served by Maven; 2.x is, under another package that
// the app does not use), written from the app's calls only: the classic header, a text line.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
    }
}
