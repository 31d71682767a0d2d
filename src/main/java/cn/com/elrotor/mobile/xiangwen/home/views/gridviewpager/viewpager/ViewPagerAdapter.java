/*
 * Splits a flat list of grid item models into pages of five for a ViewPager: getCount rounds the
 * page count up, and instantiateItem builds one GridView per page whose adapter gets only that
 * page's slice of items. The GridView is also the page key, so isViewFromObject compares by
 * identity and destroyItem removes that same view.
 */
package cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.viewpager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.gridview.GridViewAdapter;
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.gridview.GridViewPagerItemViewModel;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    public List<GridViewPagerItemViewModel> items;
    /**
     * 每页数目
     */
    private static final int PAGE_SIZE = 5;

    public ViewPagerAdapter(List<GridViewPagerItemViewModel> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        //创建gridview
        GridView gridView = new GridView(container.getContext());
        //从左到右的开始位置
        int start = position * PAGE_SIZE;
        gridView.setScrollBarSize(0);
        gridView.setColumnWidth(container.getContext().getResources().getDimensionPixelSize(R.dimen.x58));
        // NO_STRETCH keeps each of the five columns at the fixed width set just above instead of
        // spreading them across the page.
        gridView.setStretchMode(GridView.NO_STRETCH);
        // Clipping the end to the list size keeps subList in range: with 12 items, page 2 runs
        // from 10 to 15, clipped to 12, so it shows two items.
        int end = (position + 1) * PAGE_SIZE;
        //数组越界处理
        if (end >= items.size()) {
            end = items.size();
        }
        GridViewAdapter adapter = new GridViewAdapter(container.getContext(), items.subList(start, end));
        gridView.setNumColumns(PAGE_SIZE);//每行5个数据
        gridView.setAdapter(adapter);
        container.addView(gridView);
        return gridView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The float division rounds up: 12 items give ceil(2.4) = 3 pages, 10 items give 2, and an
        // empty list gives 0.
        return (int) Math.ceil(items.size() / (float) PAGE_SIZE);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * 返回POSITION_NONE，数据源改变后notifyDataSetChanged时ViewPager会重新创建所有页面
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
