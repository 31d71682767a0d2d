/*
 * Recycler adapter for reporter-action news items: getItemViewType tags each
 * ReporterActionRecyclerViewItemViewModel in mItems with ITEM_VIEW_TYPE, and onCreateViewHolder
 * turns that type into a holder wrapping a new ReporterActionRecyclerViewItemView.
 */
package cn.com.elrotor.mobile.xiangwen.reporteraction;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.elrotor.mobile.base.recyclerview.BaseRecyclerViewAdapter;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;
import cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview.ReporterActionRecyclerViewItemView;
import cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview.ReporterActionRecyclerViewItemViewModel;

public class ReporterActionRecyclerViewAdapter extends BaseRecyclerViewAdapter implements NewsListAdapter {
    /**
     * Must match the case in onCreateViewHolder so that tagged items get an item view.
     */
    public static final int ITEM_VIEW_TYPE = 1;//item类型，方便匹配加载什么View;

    @Override
    public int getItemViewType(int position) {
        if (mItems.get(position) instanceof ReporterActionRecyclerViewItemViewModel) {
            return ITEM_VIEW_TYPE;
        }

        // Any other model type gets -1, and onCreateViewHolder returns null for that type.
        return -1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_VIEW_TYPE:
                return new BaseViewHolder<>(new ReporterActionRecyclerViewItemView(parent.getContext()));
        }
        return null;
    }

}
