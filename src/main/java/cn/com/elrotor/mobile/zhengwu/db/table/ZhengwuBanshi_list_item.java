/*
 * Serializable list row that pairs a section title with the grid adapter showing that section's
 * entries, for a multi-type list adapter.
 */
package cn.com.elrotor.mobile.zhengwu.db.table;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.adapter.ZhengwuBanshiGridAdapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

@NotProguard
public class ZhengwuBanshi_list_item implements Serializable, MultiItemEntity {

    private ZhengwuBanshiGridAdapter adapter;
    private String title;

    public ZhengwuBanshiGridAdapter getAdapter() {
        return this.adapter;
    }

    public int getItemType() {
        // Every row reports view type 0, so the list treats all rows as one type.
        return 0;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAdapter(ZhengwuBanshiGridAdapter adapter) {
        this.adapter = adapter;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
