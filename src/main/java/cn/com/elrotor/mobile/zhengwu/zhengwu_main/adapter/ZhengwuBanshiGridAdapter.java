/*
 * Binds each Appentrance to a zhengwu_banshi_grid_item cell by putting its title into
 * banshi_title; the icon and url are not used here. BaseQuickAdapter inflates the layout and calls
 * convert for each cell.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.adapter;

import androidx.annotation.NonNull;

import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.Appentrance;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** The grid of one service section: each cell names an entrance. */
public class ZhengwuBanshiGridAdapter extends BaseQuickAdapter<Appentrance, BaseViewHolder> {
    public ZhengwuBanshiGridAdapter(List<Appentrance> items) {
        super(R.layout.zhengwu_banshi_grid_item, items);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Appentrance item) {
        holder.setText(R.id.banshi_title, item.title);
    }
}
