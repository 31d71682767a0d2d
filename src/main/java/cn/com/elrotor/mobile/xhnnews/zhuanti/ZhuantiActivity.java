/*
 * Opens the column screen for a special topic, taking the list id from the "ID" extra.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti;

import cn.com.elrotor.mobile.xhnnews.column.ColumnActivity;

/**
 * 专题页：专题（extra "ID"）的标题和它的新闻列表。
 */
public class ZhuantiActivity extends ColumnActivity {
    @Override
    protected String listId() {
        return getIntent().getStringExtra("ID");
    }
}
