/*
 * Binds TestLocation items to rows built from a given layout. It copies the list into a mutable
 * one and sets only the city text in the location_name view.
 */
package cn.com.elrotor.mobile.baidumap

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TestLocationAdapter(layoutResId: Int, locations: List<TestLocation>) :
    BaseQuickAdapter<TestLocation, BaseViewHolder>(layoutResId,locations.toMutableList()) {

    override fun convert(helper: BaseViewHolder, item: TestLocation) {
        helper.setText(cn.com.elrotor.mobile.base.R.id.location_name,item.city)
    }
}
