/*
 * Shows a draggable audio mini-player in its own window, added through the WindowManager, with a
 * spinning cover, a title, a play/pause button and a close button. The play state comes from the
 * audio player service: an observer on its LiveData calls updatePlayState, which refreshes the
 * title and cover when the track changes and switches the button icon and cover rotation. Touches
 * move the window only vertically, and on release welt snaps it to the top, the bottom or the
 * nearer side edge with a ValueAnimator. showAudioContent expands the panel, and a 5-second
 * CountDownTimer, started only while the window is shown and expanded, collapses it again.
 * Position and the expanded flag are held in static fields, so a later showFloat, or a new
 * instance, reopens where the previous one was left.
 */
package cn.com.elrotor.mobile.base.widget.floatingview.weight;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.autoservice.audiofloat.AudioFloatBean;
import cn.com.elrotor.mobile.base.autoservice.audiofloat.AudioServiceInstance;
import cn.com.elrotor.mobile.base.widget.GlideCircleWithBorder;
import cn.com.elrotor.mobile.base.widget.floatingview.utils.ScreenUtils;
import cn.com.elrotor.mobile.base.widget.floatingview.utils.ViewHideAnimation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class FloatingView extends RelativeLayout implements View.OnClickListener {

    /**
     * Shared by every instance: updateWindowManager writes the current window position here on
     * each change, and showFloat reads it back, so a dismissed view reopens at the same place.
     */
    private static int mFloatBallParamsX = 0;
    private static int mFloatBallParamsY = 0;
    /**
     * Static expanded flag that outlives dismissFloatView; showFloat restores the panel from it
     * without animating, and setShowContent or the close button change it for all instances.
     */
    private static boolean isShowContent;

    private final Context mContext;
    private final int mScreenWidth;
    private final int mScreenHeight;
    private int inputStartY = 0;
    private int viewStartY = 0;
    private boolean isDrag;
    private boolean moveHorizontal;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mFloatBallParams;
    private ImageView ivCover;
    private AudioTitleView tvTitle;
    private ImageView btnPlay;
    private View rootView;
    private View audioContent;

    /**
     * Delay in milliseconds before the expanded panel collapses by itself; it counts only while
     * the window is shown and expanded.
     */
    private final long HIDE_AUDIO_CONTENT_TIME = 5000;
    private CountDownTimer timer;
    /**
     * True between showFloat and dismissFloatView; the timer, hideAudioContent and
     * dismissFloatView do nothing while it is false.
     */
    private boolean mIsShow;

    private ValueAnimator mValueAnimator;
    /**
     * Only the first instance in the process sets the starting position (left edge, three quarters
     * down the screen); later instances keep whatever position was last saved.
     */
    private static boolean isFirst = true;
    /**
     * mDp167 and mDp48 are used only by the fallback position in showFloat; slop is 3 raw pixels,
     * not dp.
     */
    private int mDp167, mDp48, slop;

    private ObjectAnimator mCircleAnimator;//设置图片旋转
    private AudioFloatBean currentData;

    public FloatingView(Context context) {
        this(context, null);
    }

    public FloatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Order matters: the screen size must be known before initView computes the first position,
     * and the views and the rotation animator must exist before updatePlayState touches them.
     */
    public FloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        View.inflate(context, R.layout.floating_view, this);
        mScreenWidth = ScreenUtils.getScreenWidth(context);
        mScreenHeight = ScreenUtils.getScreenHeight(context);
        initView();
        initAnimation();
        updatePlayState();
        initFloatBallParams(context);
        if (AudioServiceInstance.INSTANCE.getAudioPlayerService() != null) {
            // The context must be a LifecycleOwner, or this cast throws; the observer is removed
            // again in dismissFloatView.
            AudioServiceInstance.INSTANCE.getAudioPlayerService().getPlayState().observe((LifecycleOwner) getContext(), playStateObserver);
        }
    }

    private final Observer<Integer> playStateObserver = integer -> {
        updatePlayState();
    };

    /*初始化动画*/
    private void initAnimation() {
        // One full turn of the cover takes 30 s at a constant speed; end() in updatePlayState
        // stops it when playback is not running.
        mCircleAnimator = ObjectAnimator.ofFloat(ivCover, "rotation", 0F, 360F);
        mCircleAnimator.setDuration(30000L);                         //设置动画运行的时长
        mCircleAnimator.setInterpolator(new LinearInterpolator());
        mCircleAnimator.setRepeatCount(999);                          //不断的循环
        mCircleAnimator.setRepeatMode(ObjectAnimator.RESTART);
    }

    /*设置配置*/
    private void initFloatBallParams(Context context) {
        mFloatBallParams = new WindowManager.LayoutParams();
        // NOT_FOCUSABLE keeps keyboard focus with the window underneath, NOT_TOUCH_MODAL passes
        // touches outside this window through to it, and WATCH_OUTSIDE_TOUCH is what makes
        // ACTION_OUTSIDE reach onTouchEvent.
        mFloatBallParams.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        mFloatBallParams.dimAmount = 0.2f;
        mFloatBallParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mFloatBallParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mFloatBallParams.gravity = Gravity.TOP | Gravity.LEFT;//浮窗以左上角为坐标原点
        mFloatBallParams.format = PixelFormat.RGBA_8888;
        mFloatBallParams.alpha = 1.0f;//窗口完全不透明
        // Placeholder only; showFloat overwrites x and y from the saved position before the view
        // is added.
        mFloatBallParams.x = 0;
        mFloatBallParams.y = 0;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /*初始化*/
    private void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        btnPlay = findViewById(R.id.ivPlay);
        ImageView btnClose = findViewById(R.id.ivClose);
        ivCover = findViewById(R.id.sdv_cover);
        rootView = findViewById(R.id.rootView);
        audioContent = findViewById(R.id.audio_content);
        btnClose.setOnClickListener(this);
        btnPlay.setOnClickListener(this);
        // Example: on a 2000 px high screen the first instance starts at x 0, y 1500.
        if (isFirst) {
            mFloatBallParamsX = 0;
            mFloatBallParamsY = (int) (mScreenHeight * 0.75);
            isFirst = false;
        }
        mDp167 = (int) ScreenUtils.dp2px(mContext, 167);
        mDp48 = (int) ScreenUtils.dp2px(mContext, 48);
        slop = 3;
        //滑动门限值
    }

    /**
     * Starts the auto-collapse countdown; it does nothing unless the view is shown and the panel
     * is expanded, so calling it after every touch or show is harmless.
     */
    private void startTimer() {
        if (!mIsShow || !isShowContent) {
            return;
        }
        // An earlier timer, left by a collapse through an outside touch, must not collapse the
        // content it did not open.
        stopTimer();
        // Only onFinish matters; the one-second ticks are not used.
        timer = new CountDownTimer(HIDE_AUDIO_CONTENT_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                hideAudioContent();
            }
        };
        timer.start();
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Close clears the shared expanded flag before the service is asked to close the audio, so
        // a later showFloat opens collapsed.
        if (view.getId() == R.id.ivClose) {
            isShowContent = false;
            if (AudioServiceInstance.INSTANCE.getAudioPlayerService() != null) {
                AudioServiceInstance.INSTANCE.getAudioPlayerService().closeAudio();
            }
            RxBus.getInstance().post(new AudioCloseEvent());
        } else if (view.getId() == R.id.ivPlay) {
            if (AudioServiceInstance.INSTANCE.getAudioPlayerService() != null) {
                // A tap before the service has published any state is ignored.
                if (AudioServiceInstance.INSTANCE.getAudioPlayerService().getPlayState().getValue() == null) {
                    return;
                }
                // State 0 starts playback, 1 pauses it and 2 resumes it; updatePlayState uses the
                // same codes to pick the icon.
                if (AudioServiceInstance.INSTANCE.getAudioPlayerService().getPlayState().getValue() == 0) {
                    AudioServiceInstance.INSTANCE.getAudioPlayerService().startAudio();
                } else if (AudioServiceInstance.INSTANCE.getAudioPlayerService().getPlayState().getValue() == 1) {
                    AudioServiceInstance.INSTANCE.getAudioPlayerService().pause();
                } else if (AudioServiceInstance.INSTANCE.getAudioPlayerService().getPlayState().getValue() == 2) {
                    AudioServiceInstance.INSTANCE.getAudioPlayerService().resume();
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Stopping a running snap animation lets the finger take over from wherever the window
            // currently is.
            case MotionEvent.ACTION_DOWN:
                if (mValueAnimator != null && mValueAnimator.isRunning()) {
                    mValueAnimator.cancel();
                }
                setPressed(true);
                isDrag = false;//默认为非拖动
                inputStartY = (int) event.getRawY();
                // Dragging is measured from the raw screen Y of the first touch and the window Y
                // at that moment.
                viewStartY = mFloatBallParams.y;//初始化触点Y轴坐标
                // No auto-collapse while the finger is down; ACTION_UP starts the countdown again.
                stopTimer();
                break;
            case MotionEvent.ACTION_MOVE:
                int curInputY = (int) event.getRawY();
                // Example: window at y 800, finger down at raw Y 1000 and now at 1050, so the
                // window moves to y 850.
                int y = viewStartY + curInputY - inputStartY;//计算出移动的坐标值
                if (mScreenHeight > 0 && mScreenWidth > 0) {
                    // A movement of 3 px or less counts as a tap, so the window stays put and the
                    // click still reaches the buttons.
                    if (Math.abs(curInputY - inputStartY) > slop) {
                        isDrag = true;
                        mFloatBallParams.y = y;//更新Y轴坐标
                        updateWindowManager();
                    } else {
                        isDrag = false;
                    }
                    stopTimer();
                } else {
                    isDrag = false;
                }
                break;
            case MotionEvent.ACTION_UP://手指离开屏幕之后浮窗如何摆放
                if (isDrag) {
                    setPressed(false);
                }
                // On every release the window snaps to an edge and the countdown restarts, whether
                // or not it was dragged.
                welt();
                startTimer();
                break;
            // Only delivered because of FLAG_WATCH_OUTSIDE_TOUCH; a tap elsewhere on screen
            // collapses an expanded panel at once.
            case MotionEvent.ACTION_OUTSIDE://点击浮窗外部
                if (mIsShow && isShowContent) {
                    hideAudioContent();
                }
                break;
        }
        // While dragging the event is consumed here; otherwise the layout's default handling runs.
        return isDrag || super.onTouchEvent(event);
    }

    /**
     * 是否左侧贴边，此方法请在移动后使用
     */
    private boolean isLeftSide() {
        return getX() == 0;
    }

    /**
     * 是否右侧贴边，此方法请在移动后使用
     */
    private boolean isRightSide() {
        return getX() == mScreenWidth - getWidth();
    }

    /**
     * Snaps the window to an edge: to the top or bottom when it is near them and away from both
     * side edges, otherwise to the nearer side at the same height.
     */
    private void welt() {
        int endX = mFloatBallParams.x;
        final int endY;
        moveHorizontal = false;
        // Top case: y above one view height, with x at least slop away from both side edges.
        if (mFloatBallParams.y < getHeight()
                && (mFloatBallParams.x >= slop && mFloatBallParams.x <= mScreenWidth - getWidth() - slop)) {//上边
            endY = 0;
        } else if (mFloatBallParams.y > mScreenHeight - getHeight() * 2
                && ((mFloatBallParams.x >= slop && mFloatBallParams.x <= mScreenWidth - getWidth() - slop))) {//下边
            // Bottom case: y lower than two view heights above the bottom, again away from the
            // side edges.
            endY = mScreenHeight - getHeight();
        } else {
            endY = mFloatBallParams.y;
            moveHorizontal = true;
            // Example: screen 1080 wide and view 200 wide gives a threshold of 440, so x 300 snaps
            // to 0 and x 500 snaps to 880.
            if (mFloatBallParams.x < mScreenWidth / 2 - getWidth() / 2) {
                endX = 0;
            } else {
                endX = mScreenWidth - getWidth();
            }
        }
        // moveHorizontal set means x is animated; the update listener reads it every frame to pick
        // the axis.
        if (moveHorizontal) {
            mValueAnimator = ValueAnimator.ofInt(mFloatBallParams.x, endX);
            // The duration is the distance in pixels used as milliseconds, so a 300 px snap takes
            // 300 ms and a window already in place snaps in 0 ms.
            mValueAnimator.setDuration(Math.abs(endX - mFloatBallParams.x));
        } else {
            mValueAnimator = ValueAnimator.ofInt(mFloatBallParams.y, endY);
            mValueAnimator.setDuration(Math.abs(endY - mFloatBallParams.y));
        }
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                Integer value = (Integer) animator.getAnimatedValue();
                if (moveHorizontal) {
                    mFloatBallParams.x = value;
                } else {
                    mFloatBallParams.y = value;
                }
                updateWindowManager();
            }
        });
        mValueAnimator.setInterpolator(new AccelerateInterpolator());
        mValueAnimator.start();
    }

    /**
     * 获取系统状态栏高度
     */
    public int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension and returns 0 when it cannot be
        // found.
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int dimensionPixelSize = 0;
        if (resourceId > 0) {
            dimensionPixelSize = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return dimensionPixelSize;
    }


    /**
     * 显示音频内容
     */
    public void showAudioContent() {
        // Already expanded: the layout is left alone and no second timer is started.
        if (isShowContent) {
            return;
        }
        isShowContent = true;
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.x250);
        rootView.setLayoutParams(layoutParams);
        // The root is widened first so the content has room when it is shown.
        ViewHideAnimation.visible(audioContent, getResources().getDimensionPixelSize(R.dimen.x190));
        startTimer();
    }

    /**
     * 隐藏音频内容
     */
    public void hideAudioContent() {
        if (!mIsShow) {
            return;
        }
        isShowContent = false;
        // The content starts collapsing first, and the root narrows 500 ms later; the pending
        // timer is not cancelled here.
        ViewHideAnimation.gone(audioContent);
        new Handler().postDelayed(() -> {
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.x70);
            rootView.setLayoutParams(layoutParams);
        }, 500);

    }

    @SuppressLint("NewApi")
    @Override
    public void onDetachedFromWindow() {
        // Stops the snap animation so it does not keep moving the window after the view has been
        // removed.
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public ImageView getCircleImageView() {
        return ivCover;
    }

    public boolean isShow() {
        return mIsShow;
    }

    public void dismissFloatView() {
        if (!mIsShow) {
            return;
        }
        stopTimer();//停止自动隐藏计时
        mCircleAnimator.cancel();
        mIsShow = false;
        // Removes the window at once rather than on a later pass; the saved position and the
        // expanded flag stay as they are for the next showFloat.
        mWindowManager.removeViewImmediate(this);
        if (AudioServiceInstance.INSTANCE.getAudioPlayerService() != null) {
            AudioServiceInstance.INSTANCE.getAudioPlayerService().getPlayState().removeObserver(playStateObserver);
        }
    }

    @SuppressLint("CheckResult")
    public void loadImgHasBorder(Context context, String url, ImageView imageView, final int borderColor) {
        // The load is posted to the main looper, since Glide's into() has to run on the main
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            RequestOptions options = new RequestOptions()
                    .transform(new GlideCircleWithBorder(1, borderColor));
            // A null or empty URL shows the bundled cover; the given border color is drawn as a
            // 1-unit ring by the circle transform.
            Glide.with(context)
                    .load(TextUtils.isEmpty(url) ? R.mipmap.icon_mp3_cover : url)
                    .apply(options)
                    .into(imageView);
        });
    }

    public void setShowContent(boolean isShowContent) {
        // Writes the static flag, so it changes the expanded state seen by every instance and by
        // the next showFloat.
        this.isShowContent = isShowContent;
    }


    @SuppressLint("CheckResult")
    public void updatePlayState() {
        if (AudioServiceInstance.INSTANCE.getAudioPlayerService() == null) {
            return;
        }
        if (AudioServiceInstance.INSTANCE.getAudioPlayerService().getAudioData() != null) {
            // The title and cover are reloaded only when the service's data differs (by equals)
            // from the last shown, so play-state changes alone do not reload the image.
            if (!AudioServiceInstance.INSTANCE.getAudioPlayerService().getAudioData().equals(currentData)) {
                tvTitle.setText(AudioServiceInstance.INSTANCE.getAudioPlayerService().getAudioData().getTitle());
                loadImgHasBorder(
                        BaseApplication.INSTANCE,
                        AudioServiceInstance.INSTANCE.getAudioPlayerService().getAudioData().getPic(),
                        ivCover, Color.parseColor("#D8D8D8"));
                currentData = AudioServiceInstance.INSTANCE.getAudioPlayerService().getAudioData();
            }
        }

        // With no known state the icons stay as they are.
        if (AudioServiceInstance.INSTANCE.getAudioPlayerService().getPlayState().getValue() == null) {
            return;
        }
        // States 0 and 2 show the play icon and stop the cover; state 1 shows the pause icon and
        // spins it.
        if (AudioServiceInstance.INSTANCE.getAudioPlayerService().getPlayState().getValue() == 0) {
            btnPlay.setImageResource(R.drawable.ic_audio_float_play);
            mCircleAnimator.end();
        } else if (AudioServiceInstance.INSTANCE.getAudioPlayerService().getPlayState().getValue() == 1) {
            btnPlay.setImageResource(R.drawable.ic_audio_float_pause);
            mCircleAnimator.start();
        } else if (AudioServiceInstance.INSTANCE.getAudioPlayerService().getPlayState().getValue() == 2) {
            btnPlay.setImageResource(R.drawable.ic_audio_float_play);
            mCircleAnimator.end();
        }
    }

    public void updateWindowManager() {
        // The window is only updated while attached; before showFloat or after dismissal the
        // position is still saved.
        if (null != mContext && mWindowManager != null && isAttachedToWindow()) {
            mWindowManager.updateViewLayout(this, mFloatBallParams);
        }
        // Saving here is what lets showFloat restore the last dragged or snapped position.
        mFloatBallParamsX = mFloatBallParams.x;
        mFloatBallParamsY = mFloatBallParams.y;
    }


    public void showFloat() {
        mIsShow = true;
        // A saved value of -1 falls back to the right edge, mDp48 in from it and mDp167 plus mDp48
        // above the bottom.
        if (mFloatBallParamsX != -1 && mFloatBallParamsY != -1) {
            mFloatBallParams.x = mFloatBallParamsX;
            mFloatBallParams.y = mFloatBallParamsY;
        } else {
            mFloatBallParams.x = mFloatBallParamsX = mScreenWidth - mDp48;
            mFloatBallParams.y = mFloatBallParamsY = mScreenHeight - mDp167 - mDp48;
        }
        // Restores the shared expanded state directly, without the show animation; the tag marks
        // it shown for the collapse animation.
        if (isShowContent) {
            audioContent.setVisibility(View.VISIBLE);
            audioContent.setTag(true);
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.x250);
            rootView.setLayoutParams(layoutParams);
        } else {
            audioContent.setVisibility(View.GONE);
        }
        // mIsShow is set above first, so the welt and startTimer calls after addView are not
        // skipped.
        mWindowManager.addView(this, mFloatBallParams);
        welt();
        startTimer();
    }
}
