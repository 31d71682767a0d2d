package cn.com.elrotor.mobile.base.widget.scardview

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import kotlin.math.ceil
import kotlin.math.sqrt

/**
 * A rounded card with a shadow that fades from startColor at the card to endColor at its edge.
 * The light comes from lightDirection, so the shadow reaches furthest on the other side and the
 * card moves by half the shadow towards the light (moveDistance).
 */
class SRoundRectDrawableWithShadow(
    backgroundColor: ColorStateList?, radius: Float, shadowSize: Float, maxShadowSize: Float,
    private val lightDirection: Int, private val cornerVisibility: Int,
    private val startColor: Int, private val endColor: Int
) : Drawable() {
    interface RoundRectHelper {
        fun drawRoundRect(canvas: Canvas, bounds: RectF, cornerRadius: Float, cornerVisibility: Int, paint: Paint)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    var color: ColorStateList = ColorStateList.valueOf(Color.TRANSPARENT)
        private set
    var cornerRadius = radius
        set(value) {
            field = value
            invalidateSelf()
        }
    var shadowSize = 0f
        private set
    var maxShadowSize = 0f
        private set
    var addPaddingForCorners = true
        set(value) {
            field = value
            invalidateSelf()
        }

    /** The card's own rectangle (without the shadow) in its view, which may not have drawn yet. */
    val cardRectSize: RectF
        get() = (callback as? View)?.let { card(Rect(0, 0, it.width, it.height)) } ?: card(bounds)

    /** How far the card sits from the centre of the bounds (x, y), or null without a shadow. */
    val moveDistance: Pair<Number, Number>?
        get() = if (shadowSize > 0) Pair(lx * shadowSize / 2, ly * shadowSize / 2) else null

    // The light's side as x and y in -1..1 (light from the top: 0, -1).
    private val lx = intArrayOf(0, -1, 1, 0, 0, -1, 1, -1, 1).getOrElse(lightDirection) { 0 }
    private val ly = intArrayOf(0, 0, 0, -1, 1, -1, -1, 1, 1).getOrElse(lightDirection) { 0 }

    init {
        setColor(backgroundColor)
        setShadowSize(shadowSize, maxShadowSize)
    }

    fun setColor(color: ColorStateList?) {
        this.color = color ?: ColorStateList.valueOf(Color.TRANSPARENT)
        invalidateSelf()
    }

    fun setShadowSize(shadowSize: Float, maxShadowSize: Float) {
        this.shadowSize = shadowSize.coerceAtLeast(0f)
        this.maxShadowSize = maxShadowSize.coerceAtLeast(this.shadowSize)
        invalidateSelf()
    }

    /** The smallest side that holds both corners and the shadow on both sides. */
    val minSize: Float
        get() = 2 * (cornerRadius + maxShadowSize)

    /** Room for the shadow on each side, plus, to keep content off the corners, the corners' inset. */
    fun getMaxShadowAndCornerPadding(into: Rect) {
        val corner = if (addPaddingForCorners) (1 - sqrt(2.0) / 2) * cornerRadius else 0.0
        val padding = ceil(maxShadowSize + corner).toInt()
        into.set(padding, padding, padding, padding)
    }

    /** The card in the given bounds: inside the room of the largest shadow, moved towards the light. */
    private fun card(b: Rect) = RectF(b.left + maxShadowSize, b.top + maxShadowSize, b.right - maxShadowSize, b.bottom - maxShadowSize)
        .apply { offset(lx * shadowSize / 2, ly * shadowSize / 2) }

    override fun draw(canvas: Canvas) {
        val cardRect = card(bounds)
        val helper = sRoundRectHelper ?: SCardViewApi17ImplRoundRectHelper()
        val steps = ceil(shadowSize).toInt()
        for (i in steps downTo 1) {
            paint.color = blend(startColor, endColor, i / steps.toFloat())
            val ring = RectF(cardRect)
            ring.offset(-lx * shadowSize, -ly * shadowSize)
            ring.inset(-i * shadowSize / steps / 2, -i * shadowSize / steps / 2)
            helper.drawRoundRect(canvas, ring, cornerRadius + i * shadowSize / steps / 2, cornerVisibility, paint)
        }
        paint.color = color.getColorForState(state, color.defaultColor)
        helper.drawRoundRect(canvas, cardRect, cornerRadius, cornerVisibility, paint)
    }

    override fun isStateful() = color.isStateful

    override fun onStateChange(state: IntArray): Boolean {
        invalidateSelf()
        return color.isStateful
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    companion object {
        /** Draws the rounded rectangles; set by the card implementation in use. */
        var sRoundRectHelper: RoundRectHelper? = null

        /**
         * The corners drawn square (0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom) for a
         * cardCornerVisibility: 1 no left-top, 2 no right-top, 3 no left-bottom, 4 no right-bottom,
         * 5 no left ones, 6 no right ones, 8 no top ones, 9 no bottom ones; others round all.
         */
        fun squareCorners(cornerVisibility: Int): List<Int> = when (cornerVisibility) {
            1 -> listOf(0)
            2 -> listOf(1)
            3 -> listOf(2)
            4 -> listOf(3)
            5 -> listOf(0, 2)
            6 -> listOf(1, 3)
            8 -> listOf(0, 1)
            9 -> listOf(2, 3)
            else -> emptyList()
        }

        private fun blend(from: Int, to: Int, fraction: Float): Int {
            fun mix(a: Int, b: Int) = (a + (b - a) * fraction).toInt()
            return Color.argb(mix(Color.alpha(from), Color.alpha(to)), mix(Color.red(from), Color.red(to)),
                mix(Color.green(from), Color.green(to)), mix(Color.blue(from), Color.blue(to)))
        }
    }
}
