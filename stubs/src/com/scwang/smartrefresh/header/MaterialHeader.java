// Stand-in for SmartRefreshLayout 1.x (not served by Maven; 2.x is, under another package that
// the app does not use), written from the app's calls only: the material header, a spinner.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends ProgressBar implements RefreshHeader {
    public MaterialHeader(Context context) {
        super(context);
    }
}
