/*
 * Binds each entrance item to a list row by loading its picurl into the iv_pic image, with
 * default_pic given for both drawable arguments. Rows show only the picture. The constructor
 * copies the given list into a new mutable list for the base adapter.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.adapter

import android.widget.ImageView

import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvEntrancePackage

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WatchTvEntranceAdapter(layoutResId: Int, data: List<WatchTvEntrancePackage.ListDataBean>) :
    BaseQuickAdapter<WatchTvEntrancePackage.ListDataBean, BaseViewHolder>(layoutResId, data.toMutableList()) {

    override fun convert(helper: BaseViewHolder, item: WatchTvEntrancePackage.ListDataBean) {
        CommonTools.loadImage(
            context,
            item.picurl,
            helper.getView<ImageView>(R.id.iv_pic),
            R.drawable.default_pic, R.drawable.default_pic
        )
    }
}
