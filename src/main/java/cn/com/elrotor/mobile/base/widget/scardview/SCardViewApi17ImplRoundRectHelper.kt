/*
 * Draws the card's rounded rectangle with one radius for both axes and ignores cornerVisibility,
 * so every corner is rounded.
 */
package cn.com.elrotor.mobile.base.widget.scardview

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

internal class SCardViewApi17ImplRoundRectHelper: SRoundRectDrawableWithShadow.RoundRectHelper {
    override fun drawRoundRect(canvas: Canvas, bounds: RectF, cornerRadius: Float, cornerVisibility: Int, paint: Paint) {
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
    }
}
