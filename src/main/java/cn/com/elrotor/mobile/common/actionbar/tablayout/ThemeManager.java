/*
 * One shared ThemeManager sets a MySmartTabLayout's selected and normal tab colours from the app
 * config. The colours are light when the config's news top background has an Android image or nav
 * image, and dark otherwise. bindTabTheme applies the colours at once, then registers an RxBus
 * subscriber that applies them again on each AppConfigFinishEvent. It unregisters that subscriber
 * when the owner reaches onDestroy.
 */
package cn.com.elrotor.mobile.common.actionbar.tablayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.AppConfigFinishEvent;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.beans.AppConfigData;
import cn.com.elrotor.mobile.common.views.smarttablayout.MySmartTabLayout;

/**
 * Colours a news header's tabs after the header's look: light tabs over a background image from
 * the app config, dark ones over the bundled background. A bound tab layout follows each new app
 * config until its owner is destroyed.
 */
public class ThemeManager {
    private static final int LIGHT_SELECTED = 0xFFFFFFFF;
    private static final int LIGHT_NORMAL = 0xCCFFFFFF;
    private static final int DARK_SELECTED = 0xFF191F24;
    private static final int DARK_NORMAL = 0xFF505154;
    private static final ThemeManager INSTANCE = new ThemeManager();

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public void bindTabTheme(LifecycleOwner owner, MySmartTabLayout tabLayout, PagerAdapter adapter, ViewPager viewPager) {
        // Each binding gets its own subscriber, so several tab layouts can be bound and each is
        // unregistered on its own. The subscriber keeps the tab layout referenced until it is
        // unregistered.
        Object subscriber = new Object() {
            @Subscribe
            public void onAppConfig(AppConfigFinishEvent event) {
                applyTheme(tabLayout);
            }
        };
        // The colours are applied before registering, so they are right even if no later config
        // event arrives.
        applyTheme(tabLayout);
        RxBus.getDefault().register(subscriber);
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                RxBus.getDefault().unregister(subscriber);
            }
        });
    }

    private void applyTheme(MySmartTabLayout tabLayout) {
        AppConfigData data = AppConfigInstance.instance.getAppConfigData();
        // Missing config data or a missing newsTopBg gives the dark colours. Either Android
        // background field being non-null is enough for the light ones.
        boolean overImage = data != null && data.getNewsTopBg() != null
                && (data.getNewsTopBg().getBgAndroid() != null || data.getNewsTopBg().getBgAndroidNav() != null);
        tabLayout.setTabColors(overImage ? LIGHT_SELECTED : DARK_SELECTED, overImage ? LIGHT_NORMAL : DARK_NORMAL);
    }
}
