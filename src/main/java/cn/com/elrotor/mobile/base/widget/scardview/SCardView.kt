/*
 * A FrameLayout that draws a rounded card with a configurable shadow and lays out its children
 * inside the card area. Drawing and sizing are handed to an SCardViewImpl picked in the
 * constructor from cardCornerVisibility. The view talks to that impl only through
 * mCardViewDelegate, which the impl calls back to set padding, the background drawable and minimum
 * sizes. Radius, elevation and background colour simply forward to the impl, so IMPL must be
 * assigned before any of them is read. onLayout reads the card rectangle and shift from the shadow
 * drawable to decide where children go.
 */
package cn.com.elrotor.mobile.base.widget.scardview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import cn.com.elrotor.mobile.base.R
import kotlin.math.ceil

/**
 * 添加了两个阴影属性
 * cardShadowStartColor:阴影开始颜色
 * cardShadowEndColor:阴影结束颜色
 */
class SCardView : FrameLayout {
    /**
     * One-entry attribute array used to read the theme's colorBackground when no card colour is
     * given in XML.
     */
    private val COLOR_BACKGROUND_ATTR = intArrayOf(android.R.attr.colorBackground)
    /**
     * Applied to children whose layout params leave gravity at -1.
     */
    private val DEFAULT_CHILD_GRAVITY = Gravity.TOP or Gravity.START
    /**
     * User content padding set from XML or setContentPadding. setShadowPadding adds it on top of
     * the shadow padding the impl supplies.
     */
    internal val mContentPadding = Rect()
    /**
     * Last shadow padding received from the impl.
     */
    internal val mShadowBounds = Rect()
    /**
     * Minimum size the user asked for, from XML or setMinimumWidth/Height. A minimum computed by
     * the impl is applied only when it is larger.
     */
    internal var mUserSetMinWidth = 0
    internal var mUserSetMinHeight = 0
    /**
     * Callback surface handed to IMPL. It reads the view's flags and writes padding, background
     * and minimum size back into the view.
     */
    private val mCardViewDelegate: SCardViewDelegate = object : SCardViewDelegate {
        private var mCardBackground: Drawable? = null
        override val useCompatPadding: Boolean
            get() = this@SCardView.useCompatPadding
        override val preventCornerOverlap: Boolean
            get() = this@SCardView.preventCornerOverlap

        override fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
            // Kotlin's indexed-set operator, equivalent to mShadowBounds.set(left, top, right,
            // bottom).
            mShadowBounds[left, top, right] = bottom
            // Goes to the FrameLayout implementation because this class's own setPadding does
            // nothing. Example: shadow left 10 plus content left 8 gives a real left padding of
            // 18.
            super@SCardView.setPadding(
                left + mContentPadding.left, top + mContentPadding.top, right + mContentPadding.right,
                bottom + mContentPadding.bottom
            )
        }

        override fun setCardBackground(drawable: Drawable) {
            mCardBackground = drawable
            // Kept in mCardBackground so the impl can get the same drawable back through
            // cardBackground.
            this@SCardView.setBackgroundDrawable(drawable)
        }

        override val cardView: View
            get() = this@SCardView

        override val cardBackground: Drawable?
            get() = mCardBackground

        override fun setMinWidthHeightInternal(width: Int, height: Int) {
            // Calls super so mUserSetMinWidth is not overwritten. Example: with a user minimum of
            // 100, an impl width of 120 applies, but 80 is ignored and 100 stays.
            if (width > mUserSetMinWidth) {
                super@SCardView.setMinimumWidth(width)
            }
            if (height > mUserSetMinHeight) {
                super@SCardView.setMinimumHeight(height)
            }
        }
    }

    /**
     * Read from the impl; the view keeps no copy of the colour.
     */
    fun getCardBackgroundColor(): ColorStateList = IMPL.getBackgroundColor(mCardViewDelegate)

    /**
     * Updates the background color of the CardView
     *
     * @param color The new color the card should have
     * @attr R.styleable#SCardView_cardBackgroundColor
     * @see .getCardBackgroundColor
     */
    fun setCardBackgroundColor(color: ColorStateList?) {
        IMPL.setBackgroundColor(mCardViewDelegate, color)
    }

    /**
     * cardElevation, maxCardElevation and radius hold no state here; each get and set goes
     * straight to IMPL through the delegate.
     */
    var cardElevation: Float
        get() = IMPL.getElevation(mCardViewDelegate)
        set(elevation) {
            IMPL.setElevation(mCardViewDelegate, elevation)
        }
    var maxCardElevation: Float
        get() = IMPL.getMaxElevation(mCardViewDelegate)
        set(maxElevation) {
            IMPL.setMaxElevation(mCardViewDelegate, maxElevation)
        }
    var radius: Float
        get() = IMPL.getRadius(mCardViewDelegate)
        set(radius) {
            IMPL.setRadius(mCardViewDelegate, radius)
        }
    /**
     * Content padding only; the View's real padding also includes the shadow.
     */
    val contentPaddingLeft: Int
        get() = mContentPadding.left
    val contentPaddingRight: Int
        get() = mContentPadding.right
    val contentPaddingTop: Int
        get() = mContentPadding.top
    val contentPaddingBottom: Int
        get() = mContentPadding.bottom

    private var mCompatPadding = false

    /**
     * Whether the card uses compat padding; the implementation is notified when it changes.
     *
     * @attr ref R.styleable#SCardView_cardUseCompatPadding
     */
    var useCompatPadding: Boolean
        get() = mCompatPadding
        set(useCompatPadding) {
            // The impl is notified only on an actual change, so setting the same value again does
            // no work.
            if (mCompatPadding != useCompatPadding) {
                mCompatPadding = useCompatPadding
                IMPL.onCompatPaddingChanged(mCardViewDelegate)
            }
        }

    private var mPreventCornerOverlap = false

    /**
     * Whether the card keeps its content from overlapping the rounded corners; the implementation
     * is notified when it changes.
     *
     * @attr ref R.styleable#SCardView_cardPreventCornerOverlap
     */
    var preventCornerOverlap: Boolean
        get() = mPreventCornerOverlap
        set(preventCornerOverlap) {
            if (preventCornerOverlap != mPreventCornerOverlap) {
                mPreventCornerOverlap = preventCornerOverlap
                IMPL.onPreventCornerOverlapChanged(mCardViewDelegate)
            }
        }

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.cardViewStyle) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        var backgroundColor: ColorStateList?
        var cornerRadius: Float
        val elevation: Float
        var maxElevation: Float
        var lightDirection: Int
        var shadowStartColor: Int
        var shadowEndColor: Int
        // The style attribute falls back to R.style.CardView for anything not set in XML or the
        // theme.
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.SCardView, defStyleAttr, R.style.CardView
        )
        backgroundColor = if (a.hasValue(R.styleable.SCardView_cardBackgroundColor)) {
            a.getColorStateList(R.styleable.SCardView_cardBackgroundColor)
        } else {
            // There isn't one set, so we'll compute one based on the theme..
            val aa = context.obtainStyledAttributes(COLOR_BACKGROUND_ATTR)
            // Reads 0 when the theme has no colorBackground, which gives a brightness of 0 below
            // and picks the dark card colour.
            val themeColorBackground = aa.getColor(0, 0)
            aa.recycle()

            // If the theme colorBackground is light, use our own light color, otherwise dark
            val hsv = FloatArray(3)
            Color.colorToHSV(themeColorBackground, hsv)
            // HSV value above 0.5 counts as a light theme. Example: white has value 1.0 and gets
            // the light colour; black has 0 and gets the dark one.
            ColorStateList.valueOf(if (hsv[2] > 0.5f) resources.getColor(R.color.sl_cardview_light_background) else resources.getColor(R.color.sl_cardview_dark_background))
        }
        cornerRadius = a.getDimension(R.styleable.SCardView_cardCornerRadius, 0f)
        elevation = a.getDimension(R.styleable.SCardView_cardElevation, 0f)
        maxElevation = a.getDimension(R.styleable.SCardView_cardMaxElevation, 0f)
        mCompatPadding = a.getBoolean(R.styleable.SCardView_cardUseCompatPadding, false)
        // Corner-overlap prevention is on by default; compat padding and corner area are off.
        mPreventCornerOverlap = a.getBoolean(R.styleable.SCardView_cardPreventCornerOverlap, true)
        mUseCornerArea = a.getBoolean(R.styleable.SCardView_cardUseCornerArea, false)
        // Shared fallback for any side whose own contentPadding attribute is missing.
        val defaultPadding =
            a.getDimensionPixelSize(R.styleable.SCardView_contentPadding, 0)
        mContentPadding.left = a.getDimensionPixelSize(
            R.styleable.SCardView_contentPaddingLeft,
            defaultPadding
        )
        mContentPadding.top = a.getDimensionPixelSize(
            R.styleable.SCardView_contentPaddingTop,
            defaultPadding
        )
        mContentPadding.right = a.getDimensionPixelSize(
            R.styleable.SCardView_contentPaddingRight,
            defaultPadding
        )
        mContentPadding.bottom = a.getDimensionPixelSize(
            R.styleable.SCardView_contentPaddingBottom,
            defaultPadding
        )
        // Keeps maxElevation at least as large as elevation. Example: elevation 8 with max 4
        // yields max 8.
        if (elevation > maxElevation) {
            maxElevation = elevation
        }
        // Defaults 3 and 7 are passed unchanged to the impl.
        lightDirection = a.getInt(R.styleable.SCardView_cardLightDirection, 3)
        val cornerVisibility = a.getInt(R.styleable.SCardView_cardCornerVisibility, 7)
        // Both shadow colours default to white when not set.
        shadowStartColor = a.getColor(R.styleable.SCardView_cardShadowStartColor, Color.WHITE)
        shadowEndColor = a.getColor(R.styleable.SCardView_cardShadowEndColor, Color.WHITE)
        // Recorded so that minimum sizes later pushed by the impl never shrink what XML requested.
        mUserSetMinWidth = a.getDimensionPixelSize(R.styleable.SCardView_android_minWidth, 0)
        mUserSetMinHeight = a.getDimensionPixelSize(R.styleable.SCardView_android_minHeight, 0)
        //记得回收
        a.recycle()
        // A cornerVisibility of exactly 7 selects SCardViewApi17Impl. Any other value selects
        // SCardViewBaseImpl.
        IMPL = if (cornerVisibility == 7) {
            SCardViewApi17Impl()
        } else {
            SCardViewBaseImpl()
        }
        // initStatic runs before initialize on the new impl.
        IMPL.initStatic()
        // initialize is skipped when the XML colour resolves to null.
        if (backgroundColor != null)
            IMPL.initialize(
                mCardViewDelegate, context, backgroundColor, cornerRadius,
                elevation, maxElevation, lightDirection, cornerVisibility, shadowStartColor, shadowEndColor
            )
    }

    /**
     * Updates the padding of the CardView.
     * The padding **will** include the space required for the shadow edge and corner padding.
     *
     * @param left   The left padding to set in pixels. Does not include shadow width.
     * @param top    The top padding to set in pixels. Does not include shadow width.
     * @param right  The right padding to set in pixels. Does not include shadow width.
     * @param bottom The bottom padding to set in pixels. Does not include shadow width.
     */
    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // updatePadding makes the impl recompute the shadow padding and call setShadowPadding,
        // which adds this content padding again.
        mContentPadding.set(left, top, right, bottom)
        IMPL.updatePadding(mCardViewDelegate)
    }

    /**
     * Recorded first, so setMinWidthHeightInternal will not lower it later.
     */
    override fun setMinimumWidth(minWidth: Int) {
        mUserSetMinWidth = minWidth
        super.setMinimumWidth(minWidth)
    }

    override fun setMinimumHeight(minHeight: Int) {
        mUserSetMinHeight = minHeight
        super.setMinimumHeight(minHeight)
    }

    // CardView dont support these type of attributes
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
    }

    /**
     * Ignored like setPadding above, so the padding stays what setShadowPadding computed; use
     * setContentPadding instead.
     */
    override fun setPaddingRelative(start: Int, top: Int, end: Int, bottom: Int) {
    }

    /**
     * Updates the background color of the CardView
     *
     * @param color The new color the card should have
     * @attr R.styleable#SCardView_cardBackgroundColor
     * @see .getCardBackgroundColor
     */
    fun setCardBackgroundColor(@ColorInt color: Int) {
        IMPL.setBackgroundColor(mCardViewDelegate, ColorStateList.valueOf(color))
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // alignLeft is false, so RIGHT gravity aligns children to the right edge of the content
        // box.
        layoutChildren(left, top, right, bottom, false)
    }

    /**
     * Builds a content box and places each visible child in it by gravity and margins. With a
     * shadow shift, the box is the card rectangle centred in the view and moved by the shift.
     * Otherwise it is the padded area. Either way it is clamped to the padding.
     */
    private fun layoutChildren(left: Int, top: Int, right: Int, bottom: Int, alignLeft: Boolean) {
        val width = right - left
        val height = bottom - top
        var parentLeft: Int
        var parentRight: Int
        var parentTop: Int
        var parentBottom: Int
        val count = childCount
        val backGroundDrawable = IMPL.getShadowBackground(mCardViewDelegate)
        // The cast throws if the impl's background is not an SRoundRectDrawableWithShadow.
        // Otherwise it smart-casts the value for the reads below.
        backGroundDrawable as SRoundRectDrawableWithShadow
        val cardRect = backGroundDrawable.cardRectSize
        val moveDistance = backGroundDrawable.moveDistance
        val cornerRadius = backGroundDrawable.cornerRadius
        // 圆角区域向内收缩的距离
        val offset = (cornerRadius - (Math.sqrt(2.0) * cornerRadius) / 2 + .5f).toInt()

        if (moveDistance != null) {
            // 以卡片为中心，按阴影的偏移量移动内容区域
            parentLeft = (width / 2 - cardRect.width() / 2 + moveDistance.first.toFloat()).toInt()
            parentRight = (cardRect.width() / 2 + width / 2 + moveDistance.first.toFloat()).toInt()
            parentTop = (height / 2 - cardRect.height() / 2 + moveDistance.second.toFloat()).toInt()
            parentBottom = (cardRect.height() / 2 + height / 2 + moveDistance.second.toFloat()).toInt()
            // When content may not use the corner area, all four sides shrink by the corner inset.
            if (!mUseCornerArea) {
                parentLeft += offset
                parentRight -= offset
                parentTop += offset
                parentBottom -= offset
            }
        } else {
            // No shift available, so the box is just the padded area.
            parentLeft = paddingLeft
            parentRight = width - paddingRight
            parentTop = paddingTop
            parentBottom = height - paddingBottom
        }
        // These four checks keep the box inside the padding, even when a large shift would push it
        // out.
        if (parentLeft < paddingLeft) {
            parentLeft = paddingLeft
        }
        if (parentRight > width - paddingRight) {
            parentRight = width - paddingRight
        }
        if (parentTop < paddingTop) {
            parentTop = paddingTop
        }
        if (parentBottom > height - paddingBottom) {
            parentBottom = height - paddingBottom
        }
        var i = 0
        while (i < count) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) {
                val lp = child.layoutParams as LayoutParams
                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight
                var gravity = lp.gravity
                if (gravity == -1) {
                    gravity = DEFAULT_CHILD_GRAVITY
                }
                // Horizontal alignment uses gravity resolved for layout direction. Vertical
                // alignment uses the raw gravity.
                val absoluteGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection)
                val verticalGravity = gravity and Gravity.VERTICAL_GRAVITY_MASK
                val childLeft = when (absoluteGravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                    Gravity.CENTER_HORIZONTAL -> (parentLeft
                            + (parentRight - parentLeft - childWidth) / 2
                            + lp.leftMargin - lp.rightMargin)
                    Gravity.RIGHT -> {
                        if (alignLeft) {
                            parentLeft + lp.leftMargin
                        } else {
                            parentRight - childWidth - lp.rightMargin
                        }
                    }
                    Gravity.START -> parentLeft + lp.leftMargin
                    else -> parentLeft + lp.leftMargin
                }
                val childTop = when (verticalGravity) {
                    Gravity.CENTER_VERTICAL -> (parentTop
                            + (parentBottom - parentTop - childHeight) / 2
                            + lp.topMargin - lp.bottomMargin)
                    Gravity.BOTTOM -> parentBottom - childHeight - lp.bottomMargin
                    Gravity.TOP -> parentTop + lp.topMargin
                    else -> parentTop + lp.topMargin
                }
                // Without the corner area, a child's right and bottom edges are cut to the box
                // while left and top stay put. The child is shrunk, not moved. Example: a child
                // reaching 300 in a box ending at 284 is laid out to 284.
                var realChildRight = (childLeft + childWidth)
                var realChildBottom = (childTop + childHeight)
                if (!mUseCornerArea) {
                    realChildRight =
                        if (realChildRight > parentRight) parentRight else realChildRight
                    realChildBottom =
                        if (realChildBottom > parentBottom) parentBottom else realChildBottom
                }
                child.layout(childLeft, childTop, realChildRight, realChildBottom)
            }
            i++
        }
    }

    /**
     * For EXACTLY and AT_MOST specs, the size is raised to the impl's minimum, rounded up.
     * Example: minimum 40.2 becomes 41, so an AT_MOST 30 spec becomes AT_MOST 41. UNSPECIFIED
     * specs pass through unchanged.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mode = MeasureSpec.getMode(widthMeasureSpec)
        var wSpec = widthMeasureSpec
        var hSpec = heightMeasureSpec
        if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
            val minWidth = ceil(IMPL.getMinWidth(mCardViewDelegate).toDouble()).toInt()
            wSpec = MeasureSpec.makeMeasureSpec(
                Math.max(minWidth, MeasureSpec.getSize(widthMeasureSpec)), mode
            )
        }
        val hMode = MeasureSpec.getMode(heightMeasureSpec)
        if (hMode == MeasureSpec.EXACTLY || hMode == MeasureSpec.AT_MOST) {
            val minHeight = ceil(IMPL.getMinHeight(mCardViewDelegate).toDouble()).toInt()
            hSpec = MeasureSpec.makeMeasureSpec(
                Math.max(minHeight, MeasureSpec.getSize(heightMeasureSpec)), hMode
            )
        }
        super.onMeasure(wSpec, hSpec)
    }

    /**
     * Assigned in the constructor and never replaced. Its type depends on cardCornerVisibility.
     */
    private var IMPL: SCardViewImpl

    // false表示内容不能超出背景，true表示跟图片一样，会超出背景，但可以好好给背景添加阴影内边距
    private var mUseCornerArea = false
}
