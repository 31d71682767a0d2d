/*
 * Shows welcome ads in a ViewPager that cannot be swiped, with a placeholder image when the list
 * is empty. setData must run first: it stops any earlier adapter, builds a new one from the
 * AdBannerViewModel's videos, and reports the first ad. Pages move only through goNext, which the
 * view runs as the pager's next-page callback and on each BannerVideoNextEvent from RxBus. Once
 * the last page ends, it finishes the host Activity or signals finishNotifyEvent. Page views are
 * reported only after a WelComeBeginEvent. onDestroy stops the adapter and unregisters from the
 * bus.
 */
package com.evnedor.wxhn.newslist.home.views.ad

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.runtime.MutableState
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.customview.IActionListener
import cn.com.elrotor.mobile.base.customview.IView
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.widget.NoScrollViewPager
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad
import cn.com.elrotor.mobile.common.rxbusevent.video.BannerVideoNextEvent
import cn.com.elrotor.mobile.common.rxbusevent.video.WelComeBeginEvent
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.banner.banneritemview.vocvideoview.VocVideoView

class AdBannerView : LinearLayout,IView<BaseViewModel>, VocVideoView.GoNextInterface {

    private lateinit var viewPager: NoScrollViewPager

    private lateinit var bannerNull:ImageView
    private var viewModel : BaseViewModel? = null

    private var adapter: AdBannerViewAdapter? = null
    private var actionListener: IActionListener? = null
    private var pageMargin: Int = 0  // 记录ViewPager的margin
    /**
     * When set, goNext writes 1 here after the last ad instead of finishing the Activity.
     */
    var finishNotifyEvent: MutableState<Int>? = null

    /**
     * Turns on page-change reporting. It is set on every WelComeBeginEvent.
     */
    private var welcomeStarted = false
    /**
     * Makes the body of onWelcomeBegin run only once, even if the event repeats.
     */
    private var welcomeHandled = false
    constructor(context: Context,attributeSet: AttributeSet) : super(context, attributeSet){
        initViews(context)
        setupPager()
    }
    constructor(context: Context) : super(context) {
        initViews(context)
        setupPager()
    }

    private fun initViews(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is inflated with this view as parent so its layout params resolve, but it is
        // attached by the addView below.
        val view = inflater.inflate(R.layout.item_ad_banner_view, this, false)
        viewPager = view.findViewById(R.id.ultra_viewpager)
        bannerNull = view.findViewById(R.id.banner_null)
        addView(view)
    }

    /**
     * 设置ViewPager
     */
    private fun setupPager() {
        // Swiping is disabled, so the page changes only through goNext.
        viewPager.setScrollable(false)
        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3)
        pageMargin = context.resources.getDimensionPixelOffset(R.dimen.x5)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            override fun onPageSelected(position: Int) {
                // Nothing is tracked or reported until the welcome has begun.
                if (adapter != null && adapter!!.data.isNotEmpty() && welcomeStarted) {
                    adapter!!.setNowPos(position)
                    // A bad index or a failed report is swallowed, so a page change never throws.
                    try {
                        reportWelcomeAd(adapter!!.data[position], position)
                    } catch (ignored: Exception) {
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Registering lets the @Subscribe methods below receive events. onDestroy undoes it.
        RxBus.getInstance().register(this)
    }


    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {
        if (adapter != null) {
            adapter!!.stopShowAd()
        }
        RxBus.getInstance().unregister(this)
    }

    /**********更新数据*****************/
    override fun setData(data: BaseViewModel?) {
        // The old adapter is stopped before it is replaced, so its ads stop showing.
        if (adapter != null) {
            adapter!!.stopShowAd()
        }
        // The data must be an AdBannerViewModel. Null or any other type throws here.
        viewModel = data as AdBannerViewModel
        (viewModel as AdBannerViewModel).setLookAllListener(this)
        val videos = (viewModel as AdBannerViewModel).getVideos()

        val welcomeShowStatus = SharedPreferencesTools.getWelcomeShowTime()
        adapter = AdBannerViewAdapter(videos, this, welcomeShowStatus)
        viewPager.setAdapter(adapter)
        // The placeholder image is visible only when there are no ads.
        if(adapter?.data?.isNotEmpty() == true) {
            bannerNull.visibility = View.GONE
        }else {
            bannerNull.visibility = View.VISIBLE
        }
        if(adapter?.data?.isNotEmpty() == true) {
            reportWelcomeAd(adapter!!.data[0], 0)
        }
    }

    private fun reportWelcomeAd(welcomeAd: Welcome_ad?, position: Int) {
        // A null ad also returns here, since the safe call yields null.
        if(welcomeAd?.adID.isNullOrEmpty()){
            return
        }
        Monitor.getInstance().onEvent("welcome_view",Monitor.buildParams(
            Pair("welcome_id", welcomeAd?.adID.toString()),
            Pair("welcome_index", position.toString())
        ))
        return
    }

    override fun setActionListener(actionListener: IActionListener?) {
        this.actionListener = actionListener
    }

    override fun setStyle(style: Int) {
    }

    override fun goNext() {
        // With three videos, page 2 is the last (2 == 3 - 1), so this branch ends the welcome
        // instead of advancing.
        if (viewPager.currentItem == (viewModel as AdBannerViewModel).getVideos().size - 1) {
            if (finishNotifyEvent != null) {
                finishNotifyEvent?.value = 1
            } else {
                (context as Activity).finish()
            }
            // The player is released only on the finishing path.
            AdVideoPlayer.getInstance().release()
        } else {
            // The next ad is shown without a scroll animation.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, false)
        }
    }

    @Subscribe
    fun onBannerVideoNext(event: BannerVideoNextEvent) {
        goNext()
    }

    @Subscribe
    fun onWelcomeBegin(event: WelComeBeginEvent) {
        welcomeStarted = true
        if (welcomeHandled) {
            return
        }
        welcomeHandled = true
        // The adapter must exist, so setData has to run before this event arrives.
        adapter!!.setNowPos(viewPager.getCurrentItem())
        try {
            // Reports the first ad, as in setData, wherever the pager now stands.
            reportWelcomeAd(adapter!!.data[0], 0)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Without an adapter, this returns a new empty list.
     */
    val data: List<Welcome_ad>
        get() = if (adapter != null) {
            adapter!!.data
        } else {
            ArrayList()
        }

}
