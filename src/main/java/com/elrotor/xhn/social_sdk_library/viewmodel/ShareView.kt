/*
 * One share-sheet cell, with the share_item layout inflated into this LinearLayout. setData shows
 * the model's icon and either its name or 已收藏 when the entry's collected state is true. A tap
 * flips that state and then calls the entry's callback. The IView lifecycle and style hooks keep
 * no state.
 */
package com.elrotor.xhn.social_sdk_library.viewmodel

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.com.elrotor.mobile.base.customview.IActionListener
import cn.com.elrotor.mobile.base.customview.IView
import com.elrotor.xhn.social_sdk_library.R

/** An entry of the share sheet: icon over name; a tap tells the entry's callback. */
class ShareView(context: Context) : LinearLayout(context), IView<ShareModel> {
    private val icon: ImageView
    private val name: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.share_item, this, true)
        icon = findViewById(R.id.share_img)
        name = findViewById(R.id.share_name)
    }

    override fun setData(data: ShareModel) {
        icon.setImageResource(data.iconRes)
        // The collect entry shows and flips its page's collected state.
        val collected = data.sharePopupViewInterface?.shoucangStatusLiveData
        // The label is read once here, so flipping the state does not relabel this cell until
        // setData runs again.
        name.text = if (collected?.value == true) "已收藏" else data.title
        setOnClickListener {
            if (collected != null) {
                // A null value counts as not collected, so null becomes true and true becomes
                // false.
                collected.value = collected.value != true
            }
            // The callback runs for every entry, whether or not it has a collected state.
            data.callback.onClick(data.clickMark)
        }
    }

    override fun setStyle(pos: Int) {}

    override fun setActionListener(listener: IActionListener?) {}

    override fun onPause() {}

    override fun onResume() {}

    override fun onDestroy() {}
}
