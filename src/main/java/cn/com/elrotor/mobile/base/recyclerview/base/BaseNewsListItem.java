package cn.com.elrotor.mobile.base.recyclerview.base;

import android.widget.TextView;

import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;

/** A news item that shows its read count. */
public interface BaseNewsListItem {
    void updateViews(CommonBottomViewModel commonBottomViewModel, TextView tv_read_number);
}
