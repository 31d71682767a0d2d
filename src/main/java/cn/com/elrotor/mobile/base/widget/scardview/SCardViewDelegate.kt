package cn.com.elrotor.mobile.base.widget.scardview

import android.graphics.drawable.Drawable
import android.view.View

/** What a card implementation reads from and sets on its SCardView. */
interface SCardViewDelegate {
    val useCompatPadding: Boolean
    val preventCornerOverlap: Boolean
    val cardView: View
    val cardBackground: Drawable?

    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int)

    fun setCardBackground(drawable: Drawable)

    fun setMinWidthHeightInternal(width: Int, height: Int)
}
