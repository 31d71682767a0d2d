/*
 * Hosts the local home: a two-page ViewPager, with city channels at 0 and a web county page at 1,
 * under an ActionBar this fragment builds and LocalCityFragment reads through getActionBar. The
 * header's city name and county tab act as page switches. showXianjiPage moves the pager and
 * styles the county tab, highlightCityName styles the city name, and onPageSelected keeps both in
 * step with swipes. Tapping the city name on page 0 opens the shared selection popup and trims the
 * header; onDismiss puts the header back. Bus events can also move the pager to a given page.
 */
package cn.com.elrotor.mobile.local.home;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent.JumpToNavigationItemPageIndexEvent;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmFragment;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.common.actionbar.ActionBarParams;
import cn.com.elrotor.mobile.common.actionbar.views.ActionBar;
import cn.com.elrotor.mobile.local.R;
import cn.com.elrotor.mobile.local.databinding.FragmentLocalMainBinding;
import cn.com.elrotor.mobile.local.localselection.LocalSelectionPopupWindow;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class LocalHomeFragment extends MvvmFragment<FragmentLocalMainBinding, MvvmBaseViewModel, Object> implements PopupWindow.OnDismissListener, ViewPager.OnPageChangeListener {

    /**
     * Created in initActionBar; before that it is null, and so is what getActionBar hands to the
     * child pages.
     */
    public ActionBar actionBar;
    /**
     * Built after actionBar in initActionBar, so the pages it adds can already reach the bar.
     */
    public LocalHomeFragmentAdapter pagerAdapter;
    public FragmentManager childFragmentManager;

    @Override
    public String getFragmentTag() {
        return "LocalMainFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated() {
        // Registration lets onJumpToPageIndex receive bus events. It is undone in onDestroyView
        // and redone for each new view.
        RxBus.getInstance().register(this);
        // initActionBar runs before the page listener is added, so the initial page 0 produces no
        // onPageSelected call here.
        childFragmentManager = getChildFragmentManager();
        initActionBar();
        viewDataBinding.viewPager.addOnPageChangeListener(this);
    }

    @Override
    public boolean isAutoEnableLoadMore() {
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Page 1 selects the county tab and dims the city name; page 0, or any other index, does the
     * reverse.
     */
    @Override
    public void onPageSelected(int position) {
        showXianjiPage(position == 1);
        highlightCityName(position == 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Forwards the hint to the current page fragment. getPageFragment yields one only once both
     * pages are in the child fragment manager, so before that, or with no adapter or binding, the
     * hint is dropped.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        getArguments().getString("title");
        super.setUserVisibleHint(isVisibleToUser);
        if (pagerAdapter != null && viewDataBinding != null) {
            if (viewDataBinding.viewPager != null) {
                Fragment fragment = pagerAdapter.getPageFragment(viewDataBinding.viewPager, viewDataBinding.viewPager.getCurrentItem());
                if (fragment != null) {
                    fragment.setUserVisibleHint(isVisibleToUser);
                }
            }
        }
    }

    @Override
    public MvvmBaseViewModel createViewModel() {
        return null;
    }

    @Override
    public void onNetworkResponded(ArrayList<Object> data, boolean isNetworkEmpty) {

    }

    /**
     * The bar is created and inserted at index 0 of actionBarLayout before the adapter is set, so
     * the pages, which look the bar up, find it already assigned.
     */
    public final void initActionBar() {
        ActionBarParams params = new ActionBarParams();
        params.configArrayRes =R.array.action_bar_config_for_local;
        params.title = "长沙";
        params.showBackButton = false;
        // The alternate background is used only when the boolean resource is_show_other_topbar_bg
        // is true; otherwise ActionBarParams keeps its own default.
        if (getResources().getBoolean(R.bool.is_show_other_topbar_bg)){
            params.backgroundRes = cn.com.elrotor.mobile.local.R.drawable.other_topbar_bg;
        }
        actionBar = new ActionBar(getContext(), params);
        viewDataBinding.actionBarLayout.addView(actionBar, 0);
        // The popup opens only on page 0. From page 1 a tap just switches to page 0 and highlights
        // the city name, so a second tap is needed to open it.
        actionBar.findViewById(R.id.city_selection_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //主界面上地区栏的位置选择框显示；
                if (viewDataBinding.viewPager.getCurrentItem() == 0) {
                    // Everything hidden or changed in this block is reverted by onDismiss.
                    LocalSelectionPopupWindow.getInstance(getContext()).showAsDropDown(actionBar.findViewById(cn.com.elrotor.mobile.local.R.id.top_bar));
                    viewDataBinding.commonTopBgLayout.findViewById(R.id.iv_common_top_bg).setVisibility(View.VISIBLE);
                    // 箭头向上
                    ((AppCompatImageView) actionBar.findViewById(cn.com.elrotor.mobile.local.R.id.local_arrow)).setImageResource(R.drawable.local_arrow_up);
                    actionBar.setSearchVisibility(false);
                    actionBar.setAvatarVisibility(false);
                    actionBar.findViewById(R.id.xianji_rongmeiti).setVisibility(View.GONE);
                }
                showXianjiPage(false);
                highlightCityName(true);
            }
        });
        // LocalCityFragment.setupLocationIndicator later sets its own listener on this view, which
        // replaces this one.
        actionBar.findViewById(R.id.location_indicator).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 显示标题
                showXianjiPage(false);
                highlightCityName(true);

            }
        });
        actionBar.findViewById(R.id.xianji_rongmeiti).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showXianjiPage(true);
                highlightCityName(false);
            }
        });
        pagerAdapter = new LocalHomeFragmentAdapter(getChildFragmentManager());
        viewDataBinding.viewPager.setAdapter(pagerAdapter);
        // Applied here because no page-change callback fires for the initial page 0.
        highlightCityName(true);
        // The popup is obtained per context through getInstance; registering here makes onDismiss
        // undo the header changes made when it opened.
        LocalSelectionPopupWindow.getInstance(getContext()).setOnDismissListener(this);
    }

    /**
     * The arrow is restored at once and the rest after 500 ms; the delayed run touches actionBar
     * and the binding, which must still exist by then.
     */
    @Override
    public void onDismiss() {
        ((AppCompatImageView) actionBar.findViewById(cn.com.elrotor.mobile.local.R.id.local_arrow)).setImageResource(R.drawable.local_arrow_down);
        actionBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                actionBar.setSearchVisibility(true);
                actionBar.setAvatarVisibility(true);
                actionBar.findViewById(R.id.xianji_rongmeiti).setVisibility(View.VISIBLE);
                viewDataBinding.commonTopBgLayout.findViewById(R.id.iv_common_top_bg).setVisibility(View.GONE);
            }
        }, 500);
    }

    //--------------------辅助方法---------------------
    public final void highlightCityName(boolean highlighted) {
        // Same styling as LocalCityFragment.highlightCityName, but it leaves both pagers
        // untouched.
        if (highlighted) {
            ((TextView) actionBar.findViewById(R.id.city_name)).setTextColor(0xFF191F24);
            ((TextView) actionBar.findViewById(R.id.city_name)).getPaint().setFakeBoldText(true);
        } else {
            ((TextView) actionBar.findViewById(R.id.city_name)).setTextColor(0xFF505154);
            ((TextView) actionBar.findViewById(R.id.city_name)).getPaint().setFakeBoldText(false);
        }
    }

    /**
     * Moves the pager and styles the county tab in one step; the city name still has to be styled
     * separately through highlightCityName.
     */
    public final void showXianjiPage(boolean show) {
        if (show) {
            viewDataBinding.viewPager.setCurrentItem(1);
            ((TextView) actionBar.findViewById(R.id.xianji_rongmeiti)).setTextColor(0xFF191F24);
            ((TextView) actionBar.findViewById(R.id.xianji_rongmeiti)).getPaint().setFakeBoldText(true);
        } else {
            viewDataBinding.viewPager.setCurrentItem(0);
            ((TextView) actionBar.findViewById(R.id.xianji_rongmeiti)).setTextColor(0xFF505154);
            ((TextView) actionBar.findViewById(R.id.xianji_rongmeiti)).getPaint().setFakeBoldText(false);
        }
    }

    /**
     * Reached only while registered with RxBus, between onViewCreated and onDestroyView. Only
     * events whose navigationItemId equals "4" act, and navigationItemId must be non-null. The
     * page switch runs 100 ms later with pageIndex as given.
     */
    @Subscribe
    public void onJumpToPageIndex(final JumpToNavigationItemPageIndexEvent event) {
        if (event.navigationItemId.equals("4")) {
            viewDataBinding.viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewDataBinding.viewPager.setCurrentItem(event.pageIndex);
                }
            }, 100);
        }
    }

    public ActionBar getActionBar() {
        return actionBar;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.getInstance().unregister(this);
    }

    /**
     * Posted because the bar's measured height is 0 until it has been measured. The offset is that
     * height minus the x9 dimension: a 168 px bar and a 12 px dimension give 156 px.
     */
    @Override
    public void onViewCreated(@NonNull @NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewDataBinding.viewPager.post(new Runnable() {
            @Override
            public void run() {
                LocalSelectionPopupWindow.Companion.setTopOffset(actionBar.getMeasuredHeight() - getResources().getDimensionPixelOffset(R.dimen.x9));
            }
        });
    }
}
