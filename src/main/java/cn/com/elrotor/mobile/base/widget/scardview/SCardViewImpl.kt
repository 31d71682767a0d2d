/*
 * The operations a card view hands to its implementation. The card passes itself as an
 * SCardViewDelegate on every call, so one implementation object can serve many cards. initialize
 * builds the card's look from its attributes, and the setters change it afterwards.
 */
package cn.com.elrotor.mobile.base.widget.scardview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

/** Draws an SCardView: its background with the coloured shadow, and the padding around it. */
interface SCardViewImpl {
    /**
     * lightDirection, cornerVisibility and the start and end colours are passed through to the
     * background. There they choose where the shadow falls, which corners stay square and the
     * colours the shadow fades between.
     */
    fun initialize(
        cardView: SCardViewDelegate, context: Context, backgroundColor: ColorStateList, radius: Float,
        elevation: Float, maxElevation: Float, lightDirection: Int, cornerVisibility: Int,
        startColor: Int, endColor: Int
    )

    /**
     * Sets up state shared by every card rather than by one card.
     */
    fun initStatic()

    fun setRadius(cardView: SCardViewDelegate, radius: Float)

    fun getRadius(cardView: SCardViewDelegate): Float

    fun setElevation(cardView: SCardViewDelegate, elevation: Float)

    fun getElevation(cardView: SCardViewDelegate): Float

    fun setMaxElevation(cardView: SCardViewDelegate, maxElevation: Float)

    fun getMaxElevation(cardView: SCardViewDelegate): Float

    fun getMinWidth(cardView: SCardViewDelegate): Float

    fun getMinHeight(cardView: SCardViewDelegate): Float

    fun updatePadding(cardView: SCardViewDelegate)

    fun onCompatPaddingChanged(cardView: SCardViewDelegate)

    fun onPreventCornerOverlapChanged(cardView: SCardViewDelegate)

    fun setBackgroundColor(cardView: SCardViewDelegate, color: ColorStateList?)

    fun getBackgroundColor(cardView: SCardViewDelegate): ColorStateList

    fun getShadowBackground(cardView: SCardViewDelegate): Drawable
}
