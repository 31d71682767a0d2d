/*
 * Supplies one banner page per News_ad to a ViewPager, inflating a title-and-image layout for each
 * position and opening the ad's link when the page is tapped. Pages are built in instantiateItem
 * and removed in destroyItem. The object returned for each page is the View itself, which is what
 * isViewFromObject compares. The list is kept by reference, and replaceData changes its contents
 * in place.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import android.support.v4.view.PagerAdapter

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.common.spi.SPIInstance
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.xhnnews.R

/**
 * 看电视模块
 */
class WatchTvBannerAdapter(mContext: Context, mData: ArrayList<News_ad>) : PagerAdapter() {

    private val context: Context = mContext
    private val inflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * The list passed in is kept without a copy, so this adapter and the caller share it.
     */
    val data: ArrayList<News_ad> = mData

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = inflater.inflate(R.layout.fragment_watch_tv_banner_item, container, false)
        val tvTitle = view.findViewById<TextView>(R.id.watch_tv_banner_title)
        val image =
            view.findViewById<ImageView>(R.id.head_main_img)
        tvTitle.text = data[position].ADName
        CommonTools.loadImage(
            context,
            data[position].ImgUrl,
            image, R.drawable.default_pic,
            R.drawable.default_pic
        )
        // The listener captures position, so each page opens the link and name of the ad at the
        // index it was built for.
        view.setOnClickListener{
            SPIInstance.umengService.openWebPage(BaseApplication.INSTANCE,data[position].LinkUrl,data[position].ADName)
            CommonTools.onViewClicked(it)
        }
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // Returning POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page
        // instead of keeping the existing ones.
        return POSITION_NONE
    }

    /**
     * Clears before adding, so passing this adapter's own data list would leave it empty.
     */
    fun replaceData(data: ArrayList<News_ad>) {
        this.data.clear()
        this.data.addAll(data)
    }
}
