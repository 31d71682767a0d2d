/*
 * Supplies one pager page per column item, building the page's fragment from the item's title,
 * class id, class type and lbo. Items may be either of two table types, and getItem and
 * getPageTitle read the same fields from whichever type it is. Two special columns get dedicated
 * fragments, and every other column gets a news list fragment from a service loader. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page in front is resumed.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list_base;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list_xhn;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.newslist.NewsListStringType;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;
import cn.com.elrotor.mobile.xhnmedia.benshipin.benke.home.BenKeHomeFragment;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.column.ColumnActivity;
import cn.com.elrotor.mobile.xhnnews.xiangying.ui.XiangYingFragment;

import java.util.ArrayList;

/**
 * items is kept by reference, so changes to the caller's list reach the pager once the adapter is
 * notified.
 */
public class NewsIndicatorAdapter<T extends Dingyue_list_base> extends FragmentStatePagerAdapter {
    public Context context;
    public ArrayList<T> items;
    public FragmentManager fragmentManager;
    public String tabTag;

    public NewsIndicatorAdapter(Context context, FragmentManager fm, ArrayList<T> items, String tabTag) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentManager = fm;
        this.context = context;
        this.items = items;
        this.tabTag = tabTag;
    }

    public Fragment getInstantiatedFragment(ViewPager viewPager, final int position) {
        // Returns null while the manager holds fewer than two fragments; otherwise instantiateItem
        // returns the fragment already at that position or creates it, and any exception also
        // yields null.
        if (fragmentManager == null || fragmentManager.getFragments().size() < 2) {
            return null;
        }
        Fragment fragment = null;
        try {
            fragment = (Fragment) super.instantiateItem(viewPager, position);
        } catch (Exception e) {
        }

        return fragment;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;
        // With no items, no fragment is built and null is returned.
        if (items != null && items.size() > 0) {
            Bundle bundle = new Bundle();

            String channelTitle = "";
            String columnId = "";
            String type = "";
            String typeForJsonPost = "";
            // An item of neither type leaves all four values empty and gets a plain news list.
            if (items.get(i) instanceof Dingyue_list){
                channelTitle = ((Dingyue_list)items.get(i)).getTitle();
                columnId = ((Dingyue_list)items.get(i)).getClassId();
                type = ((Dingyue_list)items.get(i)).getClassType();
                typeForJsonPost = ((Dingyue_list)items.get(i)).getLbo();
            }else if (items.get(i) instanceof  Dingyue_list_xhn) {
                channelTitle = ((Dingyue_list_xhn)items.get(i)).getTitle();
                columnId = ((Dingyue_list_xhn)items.get(i)).getClassId();
                type = ((Dingyue_list_xhn)items.get(i)).getClassType();
                typeForJsonPost = ((Dingyue_list_xhn)items.get(i)).getLbo();
            }

            if (NewsListStringType.XIANGYING.value.equalsIgnoreCase(type)) {
                fragment = new XiangYingFragment();
            } else if(ColumnActivity.BENKE_CLASS_ID.equalsIgnoreCase(columnId) && context.getResources().getBoolean(R.bool.isBenShiPin)){
                fragment = new BenKeHomeFragment();
            } else {
                // 新闻列表由服务创建，不附加位置参数
                NewsListParams param = new NewsListParams();
                param.title = channelTitle;
                param.classId = columnId;
                param.lbo = typeForJsonPost;
                param.listType = NewsListType.News.value;
                param.isFromTab = true;
                // Only position 0 is flagged as the first tab.
                param.isFirstTab = i == 0;
                param.type = type;
                return VocServiceLoader.load(INewsListFragmentService.class).newFragmentFromParams(param);
            }
            // Only the two dedicated fragments receive position and tabTag.
            bundle.putInt("position", i);
            bundle.putString("tabTag", tabTag);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * ViewPager与TabLayout绑定 获取标题对象
     *
     * @param position
     * @return
     */
    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        // An item of neither type gets an empty title.
        if (items.get(position) instanceof Dingyue_list) {
            title = ((Dingyue_list) items.get(position)).getTitle();
        } else if (items.get(position) instanceof Dingyue_list_xhn) {
            title = ((Dingyue_list_xhn) items.get(position)).getTitle();
        }
        return title;
    }

    public ArrayList<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public float getPageWidth(int position) {
        // Every page keeps the default full width.
        return super.getPageWidth(position);
    }
}
