/*
 * Adapts a list of grid cells to TextViews, each showing one cell's title. New rows are inflated
 * from grid_view_pager_item, whose root must be a TextView, and recycled views are reused.
 */
package cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.gridview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.elrotor.mobile.xiangwen.R;

import java.util.List;

/** The cells of one grid page. */
public class GridViewAdapter extends BaseAdapter {
    private final Context context;
    private final List<GridViewPagerItemViewModel> items;

    public GridViewAdapter(Context context, List<GridViewPagerItemViewModel> items) {
        this.context = context;
        // The caller's list is kept as it is, and every count and lookup reads it directly.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public GridViewPagerItemViewModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow positions and are not stable when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is cast to TextView, so it must come from this adapter's own layout.
        TextView view = convertView != null ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(R.layout.grid_view_pager_item, parent, false);
        view.setText(getItem(position).title);
        return view;
    }
}
