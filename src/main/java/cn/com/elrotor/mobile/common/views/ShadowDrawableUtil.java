/*
 * Draws a view background as a round rectangle, split round rectangle or circle with a blurred
 * shadow, kept on all sides or on one side only. Builder collects colors and dp sizes and converts
 * the sizes to pixels in build(). Each static apply helper builds an instance, switches the view
 * to a software layer and installs the drawable as the background. setBounds must run before draw,
 * because it computes the inset drawing rectangle that draw reads. draw paints the shape with the
 * shadow paint, erases the unwanted part of the shadow, then paints the fill on top.
 */
package cn.com.elrotor.mobile.common.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import cn.com.elrotor.mobile.base.application.BaseApplication;

/**
 * 绘制带阴影的背景，阴影方向由 TypeEnum 决定，形状由 shape 决定。
 */

public class ShadowDrawableUtil extends Drawable {
    /**
     * Compared against SHAPE_ROUND_RECT and SHAPE_SPLIT_ROUND_RECT in draw; any other value, not
     * only SHAPE_CIRCLE, draws a circle.
     */
    public int shape;
    public TypeEnum type;
    /**
     * Null until setBounds runs; holds the view bounds inset by shadowRadius on the sides chosen
     * by type.
     */
    public RectF bounds;// 绘制区域
    public Paint shadowPaint;
    public Paint clearPaint;
    public Paint fillPaint;
    public Paint dividerPaint;
    /**
     * Corner radius and shadow blur radius in pixels as passed to the constructor; Builder
     * converts them from dp first.
     */
    public int radius;
    public int shadowRadius;
    /**
     * A single entry is a solid fill color; two or more become a horizontal gradient in draw.
     */
    public int[] bgColors;

    public enum TypeEnum {
        All, LEFT, TOP, RIGHT, BOTTOM
    }

    public static int SHAPE_ROUND_RECT = 1;
    public static int SHAPE_CIRCLE = 2;
    public static int SHAPE_SPLIT_ROUND_RECT = 3;

    public static int getDefaultShape() {
        return SHAPE_ROUND_RECT;
    }

    public static int dp2px(float dp) {
        return dpToPixels(dp);
    }

    /**
     * The int cast truncates, e.g. 3 dp at density 2.75 gives 8.25 and returns 8.
     * BaseApplication.INSTANCE must be set before the first call, since build() calls this.
     */
    public static int dpToPixels(float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, BaseApplication.INSTANCE.getResources().getDisplayMetrics());
    }

    /**
     * 圆形全框阴影
     */
    public static void applyAllSides(View view) {
        ShadowDrawableUtil shadowDrawableUtil = new ShadowDrawableUtil.Builder().setShape(ShadowDrawableUtil.SHAPE_CIRCLE).setType(ShadowDrawableUtil.TypeEnum.All).build();
        // The shadow comes from Paint.setShadowLayer on shapes, which hardware-accelerated drawing
        // does not render on older Android versions, and the software layer also gives the DST_OUT
        // erase in draw the view's own bitmap to work on; every helper below repeats this step.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, shadowDrawableUtil);
    }

    public static void applyShapeShadow(View view, String bgColor, int shapeRadius, String shadowColor, int shadowRadius) {
        ShadowDrawableUtil shadowDrawableUtil = new ShadowDrawableUtil.Builder().setBgColor(bgColor).setShapeRadius(shapeRadius).setShadowColor(shadowColor).setShadowRadius(shadowRadius).build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, shadowDrawableUtil);
    }

    /**
     * 底部阴影
     */
    public static void applyBottomShadow(View view) {
        ShadowDrawableUtil shadowDrawableUtil = new ShadowDrawableUtil.Builder().setType(TypeEnum.BOTTOM).build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, shadowDrawableUtil);
    }

    /**
     * 顶部阴影
     */
    public static void applyTopShadow(View view, String bgColor) {
        // The color argument goes to setShadowColor, so it tints the shadow while the fill stays
        // the default white.
        ShadowDrawableUtil shadowDrawableUtil = new ShadowDrawableUtil.Builder().setShape(SHAPE_SPLIT_ROUND_RECT).setType(TypeEnum.TOP).setShadowColor(bgColor).build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, shadowDrawableUtil);
    }

    public static void applyBgColor(View view, String bgColor) {
        // Same as applyBottomShadow but with a solid fill color.
        ShadowDrawableUtil shadowDrawableUtil = new ShadowDrawableUtil.Builder().setType(TypeEnum.BOTTOM).setBgColor(bgColor).build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, shadowDrawableUtil);
    }

    public static void applyShadowType(View view, TypeEnum type) {
        ShadowDrawableUtil shadowDrawableUtil = new ShadowDrawableUtil.Builder().setType(type).build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, shadowDrawableUtil);
    }

    public static void applyGradientShadow(View view, int shape, TypeEnum type, String bgColor[], int shapeRadius, String shadowColor, int shadowRadius) {
        // Each entry is parsed with Color.parseColor; a null or empty array keeps the white fill.
        ShadowDrawableUtil shadowDrawableUtil = new ShadowDrawableUtil.Builder().setBgColors(bgColor).setShapeRadius(shapeRadius).setShadowColor(shadowColor).setShadowRadius(shadowRadius).setShape(shape).setType(type).build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, shadowDrawableUtil);
    }

    public static void applyShadow(View view, int shape, TypeEnum type, String bgColor, int shapeRadius, String shadowColor, int shadowRadius) {
        ShadowDrawableUtil shadowDrawableUtil = new ShadowDrawableUtil.Builder().setBgColor(bgColor).setShapeRadius(shapeRadius).setShadowColor(shadowColor).setShadowRadius(shadowRadius).setShape(shape).setType(type).build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, shadowDrawableUtil);
    }

    public ShadowDrawableUtil(int shape, TypeEnum type, int bgColor[], int radius, int shadowColor, int shadowRadius) {
        this.shape = shape;
        this.type = type;
        this.bgColors = bgColor;
        this.radius = radius;
        this.shadowRadius = shadowRadius;

        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        // Zero x and y offsets spread the blur evenly on every side, up to shadowRadius, which is
        // why setBounds reserves that much room.
        shadowPaint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        // DST_OUT removes existing pixels wherever this paint draws, so drawing clearRect with it
        // erases shadow already painted there.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // With one color, the shape drawn by shadowPaint has the fill color, so only its blurred
        // edge shows as shadow.
        if (bgColors != null) {
            if (bgColors.length == 1) {
                fillPaint.setColor(bgColors[0]);
                shadowPaint.setColor(bgColors[0]);
                dividerPaint.setColor(bgColors[0]);
            } else {
                // The gradient runs left to right across the bounds; shadowPaint and dividerPaint
                // keep their default colors in this case.
                fillPaint.setShader(new LinearGradient(bounds.left, bounds.height() / 2, bounds.right, bounds.height() / 2, bgColors, null, Shader.TileMode.CLAMP));
            }
        }

        RectF clearRect = new RectF();
        RectF dividerRect = new RectF();
        // padding区域为四边不规则矩形，通过绘制一个Clear类型的矩形达到遮挡阴影的目的
        switch (type) {

            // An all-zero rect is empty, so drawRect erases nothing and the shadow stays on all
            // four sides.
            case All:
                clearRect.left = 0;
                clearRect.right = 0;
                clearRect.top = 0;
                clearRect.bottom = 0;
                break;
            // Example: a 300x100 px view with shadowRadius 9 gets bounds (0, 9, 300, 91), height
            // 82, so the clear rect is (0, 41, 300, 100) and removes the shadow below the shape,
            // leaving it along the top edge; the divider rect (0, 41, 300, 91) covers the same
            // lower part inside the shape.
            case TOP:
                clearRect.left = bounds.left;
                clearRect.right = bounds.right;
                clearRect.top = bounds.height() / 2;
                clearRect.bottom = bounds.bottom + shadowRadius;
                // 分割线
                dividerRect.left = bounds.left;
                dividerRect.right = bounds.right;
                dividerRect.top = bounds.height() / 2;
                dividerRect.bottom = bounds.bottom;
                break;
            // Mirror of TOP: the clear rect runs from shadowRadius above the top edge down to half
            // the height, so only the bottom shadow survives.
            case BOTTOM:
                clearRect.left = bounds.left;
                clearRect.right = bounds.right;
                clearRect.top = bounds.top - shadowRadius;
                clearRect.bottom = bounds.height() / 2;
                // 分割线
                dividerRect.left = bounds.left;
                dividerRect.right = bounds.right;
                dividerRect.top = bounds.top;
                dividerRect.bottom = bounds.height() / 2;
                break;
            // The clear rect spans from half the width to shadowRadius past the right edge,
            // leaving only the left shadow.
            case LEFT:
                clearRect.left = bounds.width() / 2;
                clearRect.right = bounds.right + shadowRadius;
                clearRect.top = bounds.top;
                clearRect.bottom = bounds.bottom;
                // 分割线
                dividerRect.left = bounds.width() / 2;
                dividerRect.right = bounds.right;
                dividerRect.top = bounds.top;
                dividerRect.bottom = bounds.bottom;
                break;
            // Mirror of LEFT: erases from shadowRadius before the left edge to half the width,
            // leaving only the right shadow.
            case RIGHT:
                clearRect.left = bounds.left - shadowRadius;
                clearRect.right = bounds.width() / 2;
                clearRect.top = bounds.top;
                clearRect.bottom = bounds.bottom;
                // 分割线
                dividerRect.left = bounds.left;
                dividerRect.right = bounds.width() / 2;
                dividerRect.top = bounds.top;
                dividerRect.bottom = bounds.bottom;
                break;
            default:
                break;
        }
        // 绘制阴影
        if (shape == SHAPE_ROUND_RECT) {
            // The shadow is painted first, then partly erased, then the fill is drawn over the
            // shape, so the erase never leaves a hole in the shape itself.
            canvas.drawRoundRect(bounds, radius, radius, shadowPaint);
            canvas.drawRect(clearRect, clearPaint);
            canvas.drawRoundRect(bounds, radius, radius, fillPaint);
        } else if (shape == SHAPE_SPLIT_ROUND_RECT) {
            canvas.drawRoundRect(bounds, radius, radius, shadowPaint);
            canvas.drawRect(clearRect, clearPaint);
            canvas.drawRoundRect(bounds, radius, radius, fillPaint);
            // dividerRect has square corners and, with one color set, the fill color, so it covers
            // the rounded corners on the unshadowed half and only the shadowed side stays rounded.
            canvas.drawRect(dividerRect, dividerPaint);
        } else {
            // The radius is half the shorter side, so in a non-square rect the circle is centered
            // and touches only the shorter sides.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, shadowPaint);
            canvas.drawRect(clearRect, clearPaint);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, fillPaint);
        }
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // super keeps the full bounds; only the bounds field is inset.
        super.setBounds(left, top, right, bottom);

        // 按阴影类型在对应的边留出 shadowRadius
        switch (type) {
            // Example: 300x100 px view, shadowRadius 9, All gives (9, 9, 291, 91). TOP and BOTTOM
            // inset both top and bottom, and LEFT and RIGHT both horizontal sides, not just the
            // shadowed one.
            case All:
                left += shadowRadius;
                top += shadowRadius;
                right -= shadowRadius;
                bottom -= shadowRadius;
                break;
            case TOP:
            case BOTTOM:
                top += shadowRadius;
                bottom -= shadowRadius;
                break;
            case LEFT:
            case RIGHT:
                left += shadowRadius;
                right -= shadowRadius;
                break;
            default:
                break;
        }
        // 设置最后的绘制区域
        bounds = new RectF(left, top, right, bottom);
    }

    @Override
    public void setAlpha(int alpha) {
        // Only shadowPaint is affected; the fill, clear and divider paints ignore alpha and color
        // filters.
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Shadows and erased regions leave transparent pixels, so the drawable is never reported
        // opaque.
        return PixelFormat.TRANSLUCENT;
    }

    //构造器模式
    public static class Builder {
        /**
         * Defaults: round rect, shadow on all sides, white fill, 3 dp corners and 3 dp shadow
         * blur.
         */
        public int shape = ShadowDrawableUtil.getDefaultShape();
        public TypeEnum type = TypeEnum.All;
        public int[] bgColors = new int[]{Color.WHITE};
        public int radius = 3;
        public int shadowColor = Color.parseColor("#30AEA5A5");
        public int shadowRadius = 3;
        public final Builder setShape(int shape) {
            this.shape = shape;
            return this;
        }
        public final Builder setType(TypeEnum type) {
            this.type = type;
            return this;
        }
        /**
         * Color.parseColor throws IllegalArgumentException for a string it cannot parse; the
         * background setters behave the same.
         */
        public final Builder setShadowColor(String shadowColor) {
            this.shadowColor = Color.parseColor(shadowColor);
            return this;
        }
        public final Builder setBgColor(String bgColor) {
            // Writes into the existing array, so after setBgColors with several colors this
            // replaces only the gradient's first stop.
            this.bgColors[0] = Color.parseColor(bgColor);
            return this;
        }
        public final Builder setBgColors(String[] bgColor) {
            // A null or empty array leaves the current colors unchanged.
            if (bgColor != null && bgColor.length > 0) {
                int[] bgColors = new int[bgColor.length];
                for (int i = 0; i < bgColor.length; i++) {
                    bgColors[i] = Color.parseColor(bgColor[i]);
                }
                this.bgColors = bgColors;
            }
            return this;
        }
        public final Builder setShapeRadius(int radius) {
            this.radius = radius;
            return this;
        }
        public final Builder setShadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }
        public final ShadowDrawableUtil build() {
            // radius and shadowRadius are treated as dp and converted here; the color array is
            // passed on as is.
            return new ShadowDrawableUtil(this.shape, this.type, this.bgColors, ShadowDrawableUtil.dpToPixels(this.radius), this.shadowColor, ShadowDrawableUtil.dpToPixels(this.shadowRadius));
        }
    }
}
