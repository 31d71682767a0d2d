/*
 * Binds each WatchTvListBean to a list row, showing its picurl in iv_pic through
 * CommonTools.displayImage and its title in tv_title. The constructor copies the given list with
 * toMutableList, so later changes to the caller's list do not reach the adapter.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.adapter

import android.widget.ImageView

import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvListBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WatchTvRvAdapter(layoutResId: Int, data: List<WatchTvListBean>) :
    BaseQuickAdapter<WatchTvListBean, BaseViewHolder>(layoutResId, data.toMutableList()) {

    override fun convert(helper: BaseViewHolder, item: WatchTvListBean) {
        CommonTools.displayImage(
            context,
            item.picurl,
            helper.getView<ImageView>(R.id.iv_pic),
            R.drawable.default_pic, R.drawable.default_pic
        )

        helper.setText(R.id.tv_title, item.title)
    }
}
