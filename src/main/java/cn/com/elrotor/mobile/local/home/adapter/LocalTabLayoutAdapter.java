/*
 * Feeds a ViewPager with one news-list fragment per local channel, built from parameters through
 * the INewsListFragmentService obtained by VocServiceLoader. Every callback reads the channels
 * field, and setData swaps it. Because getItemPosition returns POSITION_NONE, a following
 * notifyDataSetChanged rebuilds all pages. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the
 * visible page in the resumed state.
 */
package cn.com.elrotor.mobile.local.home.adapter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.newslist.NewsListStringType;
import cn.com.elrotor.mobile.local.api.beans.LocalChannelsBean;

import java.util.List;

/**
 * 本地Tob嵌套TabLayout, ViewPager adapter
 */
public class LocalTabLayoutAdapter extends FragmentStatePagerAdapter {

    public List<LocalChannelsBean.Channel> channels;
    public INewsListFragmentService fragmentService;

    public LocalTabLayoutAdapter(FragmentManager fm, List<LocalChannelsBean.Channel> channels) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.channels = channels;
        fragmentService = VocServiceLoader.load(INewsListFragmentService.class);
    }

    public void setData( List<LocalChannelsBean.Channel> channels )
    {
        // Only swaps the reference; the caller must call notifyDataSetChanged for the pager to
        // pick up the new list.
        this.channels = channels;
    }

    /**
     * Returns the position of the first channel whose classid equals classId, or -1 for an empty
     * classId or when nothing matches.
     */
    public int indexOfClassId( String classId ){
        if (!TextUtils.isEmpty(classId) ){
            for (LocalChannelsBean.Channel channel: channels) {
                if( classId.equals( channel.classid ))
                {
                    return channels.indexOf( channel );
                }
            }
        }
        return -1;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).title;
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    @Override
    public Fragment getItem(int position) {
        // With a null or empty list, or no service loaded, no fragment is built and null is
        // returned.
        if (channels != null && channels.size() > 0) {
            LocalChannelsBean.Channel channel = channels.get(position);
            if ( fragmentService != null) {
                NewsListParams params = new NewsListParams();
                params.title = channel.title;
                // String.valueOf turns a null classid into the text "null" rather than a null
                // field.
                params.classId = String.valueOf(channel.classid);
                params.lbo = channel.lbo;
                params.type = NewsListStringType.NORMAL.value;
                params.isLocalChannel = true;
                return fragmentService.newFragmentFromParams(params);
            }
        }
        return null;
    }

    /**
     * Any exception from the base instantiateItem, including a failed cast to Fragment, is caught
     * and reported as null, so callers can fetch a page without an exception reaching them.
     */
    public Fragment instantiateItemSafely(ViewPager viewPager, int position) {
        try {
            return (Fragment) super.instantiateItem(viewPager, position);
        } catch (Exception e) {
            return null;
        }
    }


    // 数据变化时重建所有页面
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

}
