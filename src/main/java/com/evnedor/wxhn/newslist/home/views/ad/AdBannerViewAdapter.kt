/*
 * Pages through welcome ads in a ViewPager and drives the autoplay. The owner calls setNowPos when
 * a page becomes current. show then either plays that page's video through VocVideoView or starts
 * the timer, and both paths end in next.goNext(). Pages are built lazily, so when the current page
 * does not exist yet, instantiateItem starts it once it is built.
 */
package com.evnedor.wxhn.newslist.home.views.ad

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.wxhn.ad.RxTimer
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.banner.banneritemview.vocvideoview.VocVideoView

/**
 * 欢迎页广告页：视频广告播完、图片广告展示 welcomeShowStatus 毫秒后，转到下一个。
 */
class AdBannerViewAdapter(
    val data: List<Welcome_ad>,
    private val next: VocVideoView.GoNextInterface,
    private val welcomeShowStatus: Int
) : PagerAdapter() {

    /**
     * The pages built and not yet destroyed, by position. show looks pages up here.
     */
    private val pages = SparseArray<View>()
    private val timer = RxTimer()
    /**
     * Stays -1 until setNowPos is first called, and -1 matches no position.
     */
    private var nowPos = -1

    override fun getCount(): Int = data.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val ad = data[position]
        // An ad without a video URL shows as its image. Any other ad gets a VocVideoView, which
        // starts playing only in show.
        val page: View = if (ad.VideoUrl.isNullOrEmpty()) {
            ImageView(container.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                CommonTools.loadImage(container.context, ad.ImgUrl, this, R.drawable.default_pic, R.drawable.default_pic)
            }
        } else {
            VocVideoView(container.context)
        }
        pages.put(position, page)
        container.addView(page)
        // Covers the case where setNowPos ran before the pager built this page.
        if (position == nowPos) {
            show(position)
        }
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // After this, a setNowPos for the position waits until instantiateItem builds the page
        // again.
        pages.remove(position)
        container.removeView(`object` as View)
    }

    /** 当前展示的一页：开始计时或播放 */
    fun setNowPos(pos: Int) {
        // Stops the previous ad first, so an old timer or video cannot call goNext after the page
        // has changed.
        stopShowAd()
        nowPos = pos
        if (pages[pos] != null) {
            show(pos)
        }
    }

    private fun show(pos: Int) {
        val page = pages[pos]
        if (page is VocVideoView) {
            page.play(data[pos].VideoUrl, next)
        } else {
            // The timer belongs to the adapter, and setNowPos and stopShowAd cancel it.
            timer.startDelayed(welcomeShowStatus.toLong()) { next.goNext() }
        }
    }

    /** 停止计时和播放 */
    fun stopShowAd() {
        timer.cancel()
        // Releases whatever video the shared player holds. This is the view show started, because
        // VocVideoView.play registers itself there.
        AdVideoPlayer.getInstance().release()
    }
}
