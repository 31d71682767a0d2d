/*
 * Fills a ViewPager with one page per item. The adapter keeps its own copy of the items, inflates
 * each page with the router's title and small picture, and on a click saves read history before
 * routing. setData swaps the copy and notifies the pager, and destroyItem removes the page view
 * that instantiateItem added.
 */
package cn.com.elrotor.mobile.common.commonview.editorview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.common.utils.CommonTools;

/**
 * 总编推荐的轮播页：每页一条新闻（图片和标题），点击打开这条新闻。
 */
public class ZbtjPagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * A separate list filled by copying, so later changes to the caller's list reach the pager
     * only through setData.
     */
    private final List<BaseViewModel> data = new ArrayList<>();

    public ZbtjPagerAdapter(Context context, List<BaseViewModel> data) {
        this.context = context;
        this.data.addAll(data);
    }

    public void setData(List<BaseViewModel> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BaseViewModel item = data.get(position);
        View page = LayoutInflater.from(context).inflate(R.layout.item_zbtj_page, container, false);
        // Without a router the title and picture stay unset, but the page is still added.
        if (item.router != null) {
            ((TextView) page.findViewById(R.id.zbtj_title)).setText(item.router.title);
            CommonTools.loadImage(context, item.router.smallPicUrl, (ImageView) page.findViewById(R.id.zbtj_pic), -1, -1);
        }
        page.setOnClickListener(v -> {
            item.saveReadHistory();
            IntentUtil.route(context, item.router);
        });
        // PagerAdapter expects instantiateItem to add the page itself and destroyItem to remove
        // that same view.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
