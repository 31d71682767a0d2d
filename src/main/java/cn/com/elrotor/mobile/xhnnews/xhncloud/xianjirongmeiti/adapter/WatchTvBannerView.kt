/*
 * Builds a header view for a RecyclerView. It shows up to five News_ad items in a looping,
 * auto-scrolling UltraViewPager with a page indicator, a title and a live status tag. Construction
 * inflates the bound layout and sets up the pager, but setData must then be called to attach a
 * WatchTvBannerAdapter and fill the indicator, title and tag from the first item. Each page change
 * refreshes those three from the current item. A scroll listener on the host RecyclerView stops
 * auto-scroll once the list has moved past its first two rows.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.support.v4.view.ViewPager

import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.beans.LivePackage
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.databinding.ItemWatchTvBannerBinding
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.WatchTvXianChangActivity

import com.tmall.ultraviewpager.UltraViewPager

import org.jetbrains.anko.startActivity

/**
 * 看电视模块
 */

@SuppressLint("ViewConstructor")
class WatchTvBannerView(
    context: Context?,
    recyclerView: RecyclerView
) : LinearLayout(context) {

    private val recyclerView = recyclerView
    private lateinit var headerView: ItemWatchTvBannerBinding
    private var mAdapter: WatchTvBannerAdapter? = null
    /**
     * Holds every item from the last setData call, not only the five shown in the banner.
     */
    val data = arrayListOf<News_ad>()

    init {
        inflateHeader()
    }

    /**
     * Opens WatchTvXianChangActivity with the full list as the "data" extra.
     */
    private fun onMoreClick(view: View){
        context.startActivity<WatchTvXianChangActivity>("data" to data)
        CommonTools.onViewClicked(view)
    }

    /**
     * A null parse result hides the tag. A livestatus of 1, 2 or 3 selects the preview, live or
     * replay label, and only 2 gets the highlighted background. Any other value hides the tag.
     */
    private fun setListStatus(liveString:String){
        val livePackage = GsonUtils.fromJson(liveString, LivePackage::class.java) ?: run {
            headerView.statusTag.visibility = View.GONE
            return
        }
        headerView.statusTag.visibility = View.VISIBLE
        when (livePackage.livestatus) {
            "1" -> {
                headerView.statusTag.text="直播预告"
                headerView.statusTag.setBackgroundResource(R.drawable.watchtv_banner_tag_gray_bg)
            }
            "2" -> {
                headerView.statusTag.text="直播中"
                headerView.statusTag.setBackgroundResource(R.drawable.watchtv_banner_tag_bg)
            }
            "3" -> {
                headerView.statusTag.text="直播回顾"
                headerView.statusTag.setBackgroundResource(R.drawable.watchtv_banner_tag_gray_bg)
            }
            else -> headerView.statusTag.visibility = View.GONE
        }
    }

    /**
     * 设置是否隐藏Banner
     * */
    fun setBannerHidden(onHide: Boolean) {
        // Does nothing until setData has attached an adapter with at least one item.
        mAdapter ?: return
        if (mAdapter?.count!! <= 0) {
            return
        }
        // The served UltraViewPager has no BannerViewPager: a hidden banner stops its auto-scroll.
        setBannerAutoScrollState(!onHide)
    }

    private fun inflateHeader() {
        // The layout is inflated with attachToRoot false and then added explicitly, so the binding
        // root becomes this layout's child.
        val inflater =
            context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        headerView = DataBindingUtil.inflate(
            inflater,
            R.layout.item_watch_tv_banner,
            this,
            false
        )
        addView(headerView.root)
        // setupBanner reads headerView, so it can only run after the binding is assigned above.
        setupBanner()
    }

    private fun setupBanner() {

        headerView.moreLayout.setOnClickListener {
            onMoreClick(it)
        }

        headerView.bannerViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
        // banner指定个数的初始位置
        headerView.bannerViewPager.setInfiniteRatio(100)
        //banner滚动
        headerView.bannerViewPager.setAutoScroll(5000)
        headerView.bannerViewPager.setInfiniteLoop(true)

        // Registered once per instance, on the RecyclerView given to the constructor.
        recyclerView.addOnScrollListener(RecyclerViewListener())
    }

    /**
     * 初始化数据
     * */
    private fun setupViewPager(dataSize: Int) {
        // This is called only from setData with a non-empty list, so mAdapter is set and index 0
        // exists.
        headerView.indicatorView.setIndicatorCount(dataSize)
        headerView.titleView.text = mAdapter!!.data[0].ADName
        setListStatus(mAdapter!!.data[0].live)

        //        banner监听
        headerView.bannerViewPager.setOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                mAdapter?.run {
                    if (count > 0) {
                        // The indicator, title and tag follow the pager's currentItem rather than
                        // the position argument.
                        headerView.indicatorView.selectIndicator(
                            headerView.bannerViewPager.currentItem,
                            count
                        )
                        headerView.titleView.text =
                            mAdapter!!.data[headerView.bannerViewPager.currentItem].ADName
                        setListStatus(mAdapter!!.data[headerView.bannerViewPager.currentItem].live)
                    }
                }
            }

        })

        headerView.bannerViewPager.refresh()
    }

    /**
     * true restarts auto-scroll with the same 5000 ms interval used in setupBanner, and false
     * stops it. The call is ignored while no items are shown.
     */
    fun setBannerAutoScrollState(state: Boolean){
        mAdapter ?: return
        if (mAdapter?.count!! <= 0) {
            return
        }
        if (state) headerView.bannerViewPager.setAutoScroll(5000) else headerView.bannerViewPager.disableAutoScroll()
    }

    inner class RecyclerViewListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // This cast requires the host list to use a LinearLayoutManager.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val first = layoutManager.findFirstVisibleItemPosition()
            // Once the first visible row index reaches 2, the banner counts as scrolled away and
            // its auto-scroll is stopped.
            if (first >= 2) {
                setBannerHidden(true)
            }
        }

    }

    fun setData(data: ArrayList<News_ad>){
        this.data.clear()
        this.data.addAll(data)
        // Only the first five items go to the banner. For example, a list of eight shows five
        // pages and five indicators, while the more button still passes all eight. With five or
        // fewer, the caller's own list is handed to the adapter.
        val bannerList = if (data.size > 5 ) data.take(5) as ArrayList<News_ad> else data
        // An empty list leaves any previous adapter and the header texts unchanged.
        if (bannerList.size > 0) {
            mAdapter = WatchTvBannerAdapter(context, bannerList)
            headerView.bannerViewPager.adapter = mAdapter
            setupViewPager(bannerList.size)
        }
    }

}
