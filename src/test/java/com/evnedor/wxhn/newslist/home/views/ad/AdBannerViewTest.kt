/*
 * Runs the welcome ad banner and its timer under Robolectric, waiting on the main looper until
 * each expected state appears. The banner test feeds two ads, starts them with the welcome-begin
 * event, and checks the pager's position against the activity finishing. The timer test checks
 * that a delayed run ending leaves an interval started after it still running.
 */
package com.evnedor.wxhn.newslist.home.views.ad

import android.app.Activity
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.widget.NoScrollViewPager
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad
import cn.com.elrotor.mobile.common.rxbusevent.video.WelComeBeginEvent
import cn.com.elrotor.mobile.wxhn.ad.RxTimer
import com.evnedor.wxhn.newslist.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.idleMainLooperUntil

@RunWith(RobolectricTestRunner::class)
class AdBannerViewTest {
    @Test
    fun eachAdShowsForTheWelcomeTimeThenTheLastFinishesTheScreen() {
        SharedPreferencesTools.setWelcomeShowTime(1)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = AdBannerView(activity)
        activity.setContentView(banner)
        banner.setData(AdBannerViewModel((1..2).map { Welcome_ad().apply { adID = "$it"; ADName = "广告$it" } }))
        val pager = banner.findViewById<NoScrollViewPager>(R.id.ultra_viewpager)
        RxBus.getInstance().post(WelComeBeginEvent())

        idleMainLooperUntil { pager.currentItem == 1 }
        // The second ad is showing but the screen has not finished yet.
        assertFalse(activity.isFinishing)
        idleMainLooperUntil { activity.isFinishing }
        // The pager stays on the last ad while the screen finishes.
        assertEquals(1, pager.currentItem)
        banner.onDestroy()
    }

    @Test
    fun anEndingDelayedTimerLeavesTheLaterIntervalRunning() {
        val timer = RxTimer()
        var ticks = 0
        timer.startDelayed(10) {}
        timer.startInterval(0, 10) { ticks++ }
        // This wait fails with "timed out" after 5000 ms unless the interval keeps ticking after
        // the delayed run ends.
        idleMainLooperUntil { ticks >= 5 }
        timer.cancel()
    }
}
