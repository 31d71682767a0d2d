/*
 * Supplies LocalHomeFragment's pager with exactly two fixed pages, both created in the
 * constructor. One is the city channel fragment with a title argument; the other is a web page
 * fragment pointed at a path on the backend base URL. The behavior passed to the superclass keeps
 * only the current page resumed.
 */
package cn.com.elrotor.mobile.local.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi;

import com.elrotor.xhn.social_sdk_library.WebPageFragment;

public class LocalHomeFragmentAdapter extends FragmentPagerAdapter {
    public final FragmentManager fragmentManager;
    public Fragment newsFragment;
    public Fragment xianjiFragment;

    public LocalHomeFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fragmentManager;
        // 同城
        newsFragment = new LocalCityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", "长沙");
        newsFragment.setArguments(bundle);

        xianjiFragment = new WebPageFragment();
        Bundle webBundle = new Bundle();
        // The county page is served from the backend's address (a setting), release or dev alike.
        webBundle.putString("url", KotlinCoroutineBaseNetworkApi.Companion.baseUrl() + "service/#/pages/cloud/index");
        xianjiFragment.setArguments(webBundle);
    }

    /**
     * Returns null until the manager holds at least two fragments, so it never calls
     * instantiateItem, which adds a missing page, before the pager has added both.
     */
    public Fragment getPageFragment(ViewPager viewPager, int position) {
        // 子 Fragment 未全部添加时返回 null
        if (fragmentManager != null && fragmentManager.getFragments().size() >= 2) {
            return (Fragment) super.instantiateItem(viewPager, position);
        } else {
            return null;
        }
    }

    /**
     * Returns the same prebuilt instances each time; the superclass asks only when no fragment for
     * that position is in the manager yet. Positions other than 0 and 1 give null, and a count of
     * 2 keeps those from being asked.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return newsFragment;
        }
        if (position == 1) {
            return xianjiFragment;
        }
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }
}
