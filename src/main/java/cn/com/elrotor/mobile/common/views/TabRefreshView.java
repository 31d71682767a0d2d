/*
 * Swaps a tab view and a refresh view with slide animations and tracks whether the refresh view is
 * showing. Passing true to showTab and showRefresh stashes and restores that state across a tab
 * switch: showTab(true) saves the flag before clearing it, and showRefresh(true) brings the
 * refresh view back only if a state was saved. Clicks on the refresh view post a refresh event on
 * RxBus, and onUpdateEvent shows or hides a separate indicator. The constructor wires the click
 * listener, so refreshView must be non-null.
 */
package cn.com.elrotor.mobile.common.views;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.com.elrotor.composebase.newslist.basenewslist.events.receive.MainActivityBottomItemNewsButtonRefreshEvent;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonUpdateEvent;
import cn.com.elrotor.mobile.common.utils.CommonTools;

public class TabRefreshView {
    public TranslateAnimation refreshEnterAnim;
    public TranslateAnimation refreshExitAnim;
    public TranslateAnimation tabEnterAnim;
    public TranslateAnimation tabExitAnim;

    public View tabView;
    public final View refreshView;
    public final View refreshIndicator;
    /**
     * True while the refresh view is shown in place of the tab view.
     */
    public boolean refreshing;
    /**
     * Set by showTab(true) for showRefresh(true) to restore.
     */
    public boolean savedRefreshing;

    public TabRefreshView(View tabView, View refreshView, View refreshIndicator) {
        this.tabView = tabView;
        this.refreshView = refreshView;
        this.refreshIndicator = refreshIndicator;

        initAnimations();
    }

    private void onRefreshClick(View v) {
        sendRefreshEvent();
        CommonTools.onViewClicked(v);
    }

    public void setTabView(View tabView) {
        this.tabView = tabView;
    }

    public void showTab(boolean withSwitchTabCache) {
        // Does nothing unless the refresh view is showing, so savedRefreshing is also left as it
        // was.
        if (refreshing && tabView != null && refreshView != null) {
            refreshView.startAnimation(refreshExitAnim);
            refreshView.setVisibility(View.GONE);

            tabView.startAnimation(tabEnterAnim);
            tabView.setVisibility(View.VISIBLE);

            if (withSwitchTabCache) {
                // Only reached while refreshing, so this stores true.
                savedRefreshing = refreshing;
            }
            refreshing = false;
        }
    }

    public void showRefresh(boolean withSwitchTabCache) {
        // Example: with refreshing true, showTab(true) sets savedRefreshing true and refreshing
        // false; showRefresh(true) then shows the refresh view and clears the saved flag. After
        // showTab(false) nothing is saved and this branch does nothing.
        if (withSwitchTabCache) { // 恢复切换Tab前保存的刷新状态
            if (savedRefreshing && tabView != null && refreshView != null) {
                refreshView.startAnimation(refreshEnterAnim);
                refreshView.setVisibility(View.VISIBLE);

                tabView.startAnimation(tabExitAnim);
                // INVISIBLE keeps the tab view's layout space, whereas showTab hides the refresh
                // view with GONE.
                tabView.setVisibility(View.INVISIBLE);

                refreshing = true;
                savedRefreshing = false;

            }
        } else if (!refreshing && tabView != null && refreshView != null) { //正常状态点击动画
            refreshView.startAnimation(refreshEnterAnim);
            refreshView.setVisibility(View.VISIBLE);

            tabView.startAnimation(tabExitAnim);
            tabView.setVisibility(View.INVISIBLE);


            refreshing = true;

        }
    }

    public void onUpdateEvent(MainActivityBottomItemNewsButtonUpdateEvent event) {
        if (event.ignored) {
            return;
        }
        refreshIndicator.setVisibility(event.showIndicator ? View.VISIBLE : View.GONE);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public final void initAnimations() {
        // RELATIVE_TO_SELF values are fractions of the view's own height: the refresh view slides
        // in from one height above (-1 to 0) and exits upward, and the tab view enters from one
        // height below (1 to 0) and exits downward, each over 500 ms.
        refreshEnterAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                -1,
                Animation.RELATIVE_TO_SELF,
                0
        );
        refreshEnterAnim.setDuration(500);

        refreshExitAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                -1
        );
        refreshExitAnim.setDuration(500);

        tabEnterAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                1,
                Animation.RELATIVE_TO_SELF,
                0
        );
        tabEnterAnim.setDuration(500);

        tabExitAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                1
        );
        tabExitAnim.setDuration(500);

        // Calling initAnimations again replaces all four animations and registers the same
        // listener again.
        refreshView.setOnClickListener(this::onRefreshClick);
    }

    public final void sendRefreshEvent() {
        // A new event built with no arguments is posted on each call.
        RxBus.getInstance().post(new MainActivityBottomItemNewsButtonRefreshEvent());
    }
}
