/*
 * Plays a GIF decoded into an android.graphics.Movie, scaled to the size the view is measured at
 * and centered within it. setGifResource decodes the resource and requests a layout, onMeasure
 * works out the scale factors, and onLayout works out the drawing offsets. Each onDraw picks the
 * frame from the time elapsed since playback began, draws it, and while the view is visible and
 * not paused schedules the next frame. pause and play keep the elapsed time, so playback resumes
 * on the frame where it stopped, and by default the movie stops after one pass.
 */
package cn.com.elrotor.mobile.base.widget.floatingview.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;

/*
 * gif控件
 * */
public class GifView extends View {
    /**
     * Used when the movie reports a duration of 0, so the modulo in updateAnimationTime never
     * divides by zero.
     */
    private static final int DEFAULT_MOVIE_VIEW_DURATION = 1000;
    // Movie
    private Movie movie;
    private int mMovieResourceId;
    /**
     * Position for drawing animations on x
     */
    private float mLeft;

    /**
     * Position for drawing animations on y
     */
    private float mTop;

    /**
     * Scale for drawing animations, to enlarge it more than it is.
     */
    private float mScale;

    /**
     * The movie start time, e.g. first draw() call. It is adjusted repeating
     * the movie when time is over.
     */
    private long mMovieStart;

    /**
     * Does the movie should be played once.
     */
    private boolean mOneShot = true;

    /**
     * Was the view visible or invisible, in case view goes invisible for paused
     * state and visible again for resume state.
     */
    private boolean mVisible = true;

    /**
     * Is movie paused
     */
    private volatile boolean mPaused;

    /**
     * Current animation time
     */
    private int mCurrentAnimationTime;

    /**
     * The measured width of the movie.
     */
    private int mMeasuredMovieWidth;

    /**
     * The measured height of the movie.
     */
    private int mMeasuredMovieHeight;
    /**
     * Filled only on the two-argument constructor path, which the one-argument constructor also
     * goes through.
     */
    private int screenHeight, screenWidth;
    private float scaleH = 1f;
    private float scaleW = 1f;

    /**
     * With the default 0, width and height are scaled independently and the GIF stretches to fill;
     * FIT_CENTER uses the smaller factor for both.
     */
    private int scaleType = 0;
    public static int FIT_CENTER = 1;// fitCenter

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        screenHeight = getScreenHeight(getContext());
        screenWidth = getScreenWidth(getContext());
    }

    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setViewAttributes(context, attrs, defStyle);
    }

    @SuppressLint("NewApi")
    private void setViewAttributes(Context context, AttributeSet attrs,
                                   int defStyle) {
        // disable hardware acceleration
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Sets already decoded movie as a resource for this view.
     */
    public void setGifResource(int resId) {
        mMovieResourceId = resId;
        InputStream stream = getResources().openRawResource(mMovieResourceId);
        // Movie.decodeStream returns null on undecodable data; then onMeasure falls back to the
        // minimum size and onDraw draws nothing.
        movie = Movie.decodeStream(stream);
        try {
            stream.close();
        } catch (IOException ignored) {
        }
        // Measuring again recomputes the scale factors for the new movie's size.
        requestLayout();
    }

    public int getGifResource() {
        return mMovieResourceId;
    }

    public void setOneShot(boolean oneShot) {
        mOneShot = oneShot;
    }

    public boolean isPaused() {
        return mPaused;
    }

    public boolean isPlaying() {
        return !mPaused;
    }

    public void pause() {
        if (!mPaused) {
            mPaused = true;
            // One redraw shows the current frame; because mPaused is set, onDraw does not schedule
            // the next one.
            invalidate();
        }
    }

    public void play() {
        if (mPaused) {
            mPaused = false;
            // 设置开始时间,速度取决于之前已绘制时长,这样就可以衔接上次播放的帧
            mMovieStart = SystemClock.uptimeMillis()
                    - mCurrentAnimationTime;
            invalidate();
        }
    }

    /**
     * 获取屏幕高度
     */
    public int getScreenHeight(Context context) {
        WindowManager manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获取屏幕宽度
     */
    public int getScreenWidth(Context context) {
        WindowManager manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right,
                         int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Calculate left / top for drawing in center
        mLeft = (getWidth() - mMeasuredMovieWidth) / 2.0f;
        mTop = (getHeight() - mMeasuredMovieHeight) / 2.0f;
        // Stored here for invalidateView, which stops the redraw loop while the view is not
        // visible.
        mVisible = getVisibility() == View.VISIBLE;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            int movieWidth = movie.width();
            int movieHeight = movie.height();

            // 按测量尺寸与原图尺寸之比缩放
            scaleW = MeasureSpec.getSize(widthMeasureSpec)
                    / ((float) movieWidth);
            scaleH = MeasureSpec.getSize(heightMeasureSpec)
                    / ((float) movieHeight);
            mScale = Math.min(scaleH, scaleW);
            if (FIT_CENTER == scaleType) {
                scaleW = scaleH = mScale;
            }
            mMeasuredMovieWidth = (int) (movieWidth * scaleW);
            mMeasuredMovieHeight = (int) (movieHeight * scaleH);
            setMeasuredDimension(mMeasuredMovieWidth, mMeasuredMovieHeight);
        } else {
            setMeasuredDimension(getSuggestedMinimumWidth(),
                    getSuggestedMinimumHeight());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (movie != null) {
            // 没有暂停 不播放默认执行一次
            if (!mPaused) {
                // The frame time is updated before drawing, and the next frame is requested only
                // after this one is drawn.
                updateAnimationTime();
                drawMovieFrame(canvas);
                invalidateView();
            } else {
                // 如果暂停，执行默认一次，不绘制下一张
                drawMovieFrame(canvas);
            }
        }
    }

    private void updateAnimationTime() {
        final long now = SystemClock.uptimeMillis();
        // 设置第一张图片开始播放的时间
        if (mMovieStart == 0) {
            // A start time of 0 means nothing has been drawn yet, so the first draw is frame time
            // 0.
            mMovieStart = now;
        }

        // 总播放时间，帧时长为 0 时使用默认值
        int dur = movie.duration();
        if (dur == 0) {
            dur = DEFAULT_MOVIE_VIEW_DURATION;
        }

        // calculate the current frame
        final long timeSinceStart = now - mMovieStart;
        // 只播放一次时，播放完后暂停
        if (timeSinceStart >= dur && mOneShot) {
            // The frame from the previous draw is still drawn, and invalidateView then sees the
            // pause and stops the loop.
            mPaused = true;
            return;
        }

        // Example: duration 1000 and 2350 ms elapsed in loop mode gives frame time 350.
        mCurrentAnimationTime = (int) (timeSinceStart % dur);
    }

    @SuppressLint("WrongConstant")
    private void drawMovieFrame(Canvas canvas) {
        // 根据时间生成下一张播放图片
        movie.setTime(mCurrentAnimationTime);
        canvas.save();
        // 绘制放大缩小的时候，坐标也要归一 --比例计算
        canvas.scale(scaleW, scaleH);
        // The offsets are divided by the scale because the canvas is already scaled; with mLeft 30
        // and scaleW 3 the movie is drawn at 10, which lands at 30 screen pixels.
        movie.draw(canvas, mLeft / scaleW, mTop / scaleH);
        canvas.restore();
    }

    /**
     * 重新唤起onDraw(Canvas canvas)
     */
    @SuppressLint("NewApi")
    private void invalidateView() {
        if (mVisible) {
            if (!mPaused) {
                // Asks for the next onDraw on the next animation frame, which keeps the animation
                // running.
                this.postInvalidateOnAnimation();
                play();
            }
        } else {
            //停止绘制
            pause();
        }
    }

    public void setScaleType(int scaleType) {
        // Takes effect the next time the view is measured; no layout is requested here.
        this.scaleType = scaleType;
    }
}
