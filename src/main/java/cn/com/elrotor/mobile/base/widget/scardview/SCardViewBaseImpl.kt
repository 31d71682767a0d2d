/*
 * Implements the card by giving it an SRoundRectDrawableWithShadow background, copying each
 * setter's value into that drawable and then recomputing the padding and minimum size. initialize
 * must run first, because later calls cast cardBackground to that drawable. initStatic installs a
 * shared helper for all such drawables; it draws the rounded rectangle and then covers the corners
 * that cardCornerVisibility leaves square.
 */
package cn.com.elrotor.mobile.base.widget.scardview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.ceil

/**
 * The card's background is an SRoundRectDrawableWithShadow; the card is padded by the shadow
 * (and, to keep content off rounded corners, by the corners). Its corners follow
 * cardCornerVisibility (see SRoundRectDrawableWithShadow).
 */
internal open class SCardViewBaseImpl : SCardViewImpl {
    override fun initStatic() {
        SRoundRectDrawableWithShadow.sRoundRectHelper = object : SRoundRectDrawableWithShadow.RoundRectHelper {
            override fun drawRoundRect(canvas: Canvas, bounds: RectF, cornerRadius: Float, cornerVisibility: Int, paint: Paint) {
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
                // Square patches over the corners that are not rounded.
                for (corner in SRoundRectDrawableWithShadow.squareCorners(cornerVisibility)) {
                    // Corners 0 and 2 lie on the left and corners 0 and 1 on the top. Each patch
                    // is a square of side cornerRadius in its corner: for corner 3 on bounds
                    // 0..100 with radius 8, the patch covers 92..100 in both directions.
                    val left = if (corner % 2 == 0) bounds.left else bounds.right - cornerRadius
                    val top = if (corner < 2) bounds.top else bounds.bottom - cornerRadius
                    canvas.drawRect(left, top, left + cornerRadius, top + cornerRadius, paint)
                }
            }
        }
    }

    override fun initialize(
        cardView: SCardViewDelegate, context: Context, backgroundColor: ColorStateList, radius: Float,
        elevation: Float, maxElevation: Float, lightDirection: Int, cornerVisibility: Int,
        startColor: Int, endColor: Int
    ) {
        val background = SRoundRectDrawableWithShadow(
            backgroundColor, radius, elevation, maxElevation, lightDirection, cornerVisibility, startColor, endColor
        )
        // This is set before updatePadding, so the first padding already includes the corner
        // inset.
        background.addPaddingForCorners = cardView.preventCornerOverlap
        cardView.setCardBackground(background)
        updatePadding(cardView)
    }

    /**
     * Throws if initialize never ran or if the background was replaced by another kind of
     * drawable.
     */
    private fun shadow(cardView: SCardViewDelegate) = cardView.cardBackground as SRoundRectDrawableWithShadow

    override fun updatePadding(cardView: SCardViewDelegate) {
        val padding = Rect()
        shadow(cardView).getMaxShadowAndCornerPadding(padding)
        // The minimum size is 2 × (radius + max shadow), rounded up. Radius 8 and max elevation
        // 4.5 give 25 px.
        cardView.setMinWidthHeightInternal(ceil(getMinWidth(cardView)).toInt(), ceil(getMinHeight(cardView)).toInt())
        // The padding is the same on all four sides. It is the max shadow plus about 0.29 × radius
        // when corner overlap prevention is on, rounded up: max shadow 4 and radius 8 give 7.
        cardView.setShadowPadding(padding.left, padding.top, padding.right, padding.bottom)
    }

    /** The shadow's room is always kept, so compat padding changes nothing. */
    override fun onCompatPaddingChanged(cardView: SCardViewDelegate) {
    }

    override fun onPreventCornerOverlapChanged(cardView: SCardViewDelegate) {
        shadow(cardView).addPaddingForCorners = cardView.preventCornerOverlap
        updatePadding(cardView)
    }

    override fun setBackgroundColor(cardView: SCardViewDelegate, color: ColorStateList?) {
        shadow(cardView).setColor(color)
    }

    override fun getBackgroundColor(cardView: SCardViewDelegate): ColorStateList = shadow(cardView).color

    override fun setRadius(cardView: SCardViewDelegate, radius: Float) {
        shadow(cardView).cornerRadius = radius
        updatePadding(cardView)
    }

    override fun getRadius(cardView: SCardViewDelegate): Float = shadow(cardView).cornerRadius

    override fun setElevation(cardView: SCardViewDelegate, elevation: Float) {
        // The current max shadow is kept. setShadowSize clamps a negative elevation to 0 and
        // raises the max if the new elevation is larger.
        shadow(cardView).setShadowSize(elevation, shadow(cardView).maxShadowSize)
        updatePadding(cardView)
    }

    override fun getElevation(cardView: SCardViewDelegate): Float = shadow(cardView).shadowSize

    override fun setMaxElevation(cardView: SCardViewDelegate, maxElevation: Float) {
        shadow(cardView).setShadowSize(shadow(cardView).shadowSize, maxElevation)
        updatePadding(cardView)
    }

    override fun getMaxElevation(cardView: SCardViewDelegate): Float = shadow(cardView).maxShadowSize

    override fun getMinWidth(cardView: SCardViewDelegate): Float = shadow(cardView).minSize

    override fun getMinHeight(cardView: SCardViewDelegate): Float = shadow(cardView).minSize

    /**
     * Returns the background without a cast, so it works with any drawable, but it throws if no
     * background is set.
     */
    override fun getShadowBackground(cardView: SCardViewDelegate): Drawable = cardView.cardBackground!!
}
