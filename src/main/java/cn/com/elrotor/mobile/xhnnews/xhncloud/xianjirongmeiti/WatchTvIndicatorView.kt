/*
 * Builds one round dot per page and recolours the dots when the page changes. setIndicatorCount
 * must run first, because selectIndicator only recolours dots that already exist.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * 看电视轮播的页码点：一页一个点，当前页的点为白色。
 */
class WatchTvIndicatorView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun setIndicatorCount(count: Int) {
        removeAllViews()
        // This is 6 dp in pixels, e.g. 18 px at density 3, used for the width, the height and,
        // halved, the start margin.
        val size = (6 * resources.displayMetrics.density).toInt()
        repeat(count) {
            addView(View(context), LayoutParams(size, size).apply { marginStart = size / 2 })
        }
        selectIndicator(0, count)
    }

    fun selectIndicator(current: Int, count: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                // current is wrapped by count, so page 7 of 3 lights dot 1; with count 0 every dot
                // stays half-transparent white.
                setColor(if (count > 0 && i == current % count) 0xFFFFFFFF.toInt() else 0x80FFFFFF.toInt())
            }
        }
    }
}
