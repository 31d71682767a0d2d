/*
 * Keeps one shared VideoView, with its control components, and moves it between list or detail
 * containers and a float window. Each play call validates the package, closes any float window and
 * either builds the views or releases the current video. It then sets the source URL and inserts
 * the player into the container before starting it. The listener set up in initViews turns
 * playback states into playStateListener callbacks and handles mute and audio pausing. The
 * floating flag gates release and closeFloat, RxBus events trigger release or opening the detail
 * page, and reset drops every view so the next play rebuilds them.
 */
package cn.com.elrotor.mobile.video

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import cn.com.elrotor.composebase.newslist.basenewslist.events.send.FullScreenVideoEvent
import cn.com.elrotor.composebase.newslist.basenewslist.events.send.NewsListRefreshedEvent
import cn.com.elrotor.composebase.newslist.basenewslist.events.send.StopPlayVideoEvent
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.autoservice.audiofloat.AudioServiceInstance
import cn.com.elrotor.mobile.base.autoservice.audiofloat.IAudioPlayerService
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.customview.NewsType
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.beans.VideoPackage
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.router.video.VideoPlayStateListener
import cn.com.elrotor.mobile.video.util.VideoUtils
import cn.com.elrotor.mobile.video.util.cache.ProgressManagerImpl
import cn.com.elrotor.mobile.video.util.cache.ProxyVideoCacheManager
import cn.com.elrotor.mobile.video.view.CompleteView
import cn.com.elrotor.mobile.video.view.ErrorView
import cn.com.elrotor.mobile.video.view.PrepareView
import cn.com.elrotor.mobile.video.view.TitleView
import cn.com.elrotor.mobile.video.view.VideoStandardVideoController
import cn.com.elrotor.mobile.video.view.VodControlView
import cn.com.elrotor.mobile.video.view.floatview.FloatController
import cn.com.elrotor.mobile.video.view.floatview.FloatView
import cn.com.elrotor.mobile.video.view.floatview.JumpNewsBean
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

/**
 * 全局单例视频播放器,负责列表/详情页播放以及悬浮窗播放
 */
class VideoPlayer : VodControlView.OnRateSwitchListener, VodControlView.OnSpeedSwitchListener {
    companion object {
        const val VIDEO_CODE = 10101

        @SuppressLint("StaticFieldLeak")
        private var sInstance: VideoPlayer? = null

        @JvmStatic
        val instance: VideoPlayer
            get() {
                synchronized(VideoPlayer::class.java) {
                    if (sInstance == null) {
                        sInstance = VideoPlayer()
                        RxBus.getDefault().register(sInstance)
                    }
                }
                // Non-null here because it was just assigned under the lock, and nothing in this
                // class sets it back to null.
                return sInstance!!
            }
    }

    /**
     * The context the current views were built with; each play compares it with the caller's
     * context to decide whether to rebuild them.
     */
    var context: Context? = null
    /**
     * The package now attached to the player; it is also registered as a state-change listener on
     * videoView until release detaches it.
     */
    var videoPackage: VideoPackage? = null
    var titleView: TitleView? = null
    var errorView: ErrorView? = null
    var gestureView: GestureView? = null
    var completeView: CompleteView? = null
    var videoView: VideoView? = null
    var vodControlView: VodControlView? = null
    var playStateListener: VideoPlayStateListener? = null
    var controller: VideoStandardVideoController? = null
    var jumpNewsBean: JumpNewsBean? = null
    var floatController: FloatController? = null
    var floatView: FloatView? = null
    var detailVideo = false  //详情页视频:开启重力感应并在播放时取消静音
    /**
     * True from showFloatWindow until closeFloat; while it is true, release returns without doing
     * anything.
     */
    var floating = false
    /**
     * Reapplied to the player on every STATE_PREPARING and reset to 1 by each new play.
     */
    var speed = 1f

    /**
     * 释放播放器
     */
    fun release() {
        // 悬浮窗模式下不释放
        if (floating) {
            return
        }
        videoPackage?.let { //移除此状态监听者
            // Report the idle state to the package before detaching it, so it does not keep showing
            // a playing state.
            it.onPlayStateChanged(VideoView.STATE_IDLE)
            videoView?.removeOnStateChangeListener(it)
            videoPackage = null
        }
        videoView?.release()
        playStateListener = null
        floating = false
    }

    /*
    * 根据url释放播放器
    * */
    fun releaseByUrl(url: String) {
        // With no package attached the left side is null, so no String matches and nothing is
        // released.
        if (url == videoPackage?.video?.url) {
            release()
        }
    }

    /**
     * 设置播放状态监听
     */
    fun setPlayStateListener(listener: SimpleVideoPlayStateListener) {
        playStateListener = listener
    }


    /**
     * Moves the existing player into the float window and swaps in floatController. The current
     * play and player states are copied so the float controls match a video that is already
     * playing or paused.
     */
    fun showFloatWindow(isPortraitVideo: Boolean, jumpNewsBean: JumpNewsBean) {
        // 已是悬浮窗模式则不处理
        if (floating) {
            return
        }
        // Kept so isCurrentNews and openNewsDetail can refer back to the news item while it is
        // floating.
        this.jumpNewsBean = jumpNewsBean
        // 设置悬浮窗参数
        floatView?.initParams(isPortraitVideo)
        // 从原容器移除
        VideoUtils.removeViewFromParent(videoView)
        //悬浮窗模式
        videoView?.setVideoController(floatController)
        floatController?.setPlayState(videoView?.getCurrentPlayState()!!)
        floatController?.setPlayerState(videoView?.getCurrentPlayerState()!!)
        floatView?.addView(videoView)
        floatView?.addToWindow()
        floating = true
    }


    /**
     * Starts playback only when preparation succeeds; invalid data shows a toast and returns
     * without starting.
     */
    fun play(
        context: Context,
        videoBean: VideoPackage,
        playerContainer: ViewGroup,
        isLive: Boolean = false
    ) {
        if (playInternal(context, videoBean, playerContainer, isLive, false)) {
            videoView?.start()
        }
    }

    /**
     * Same as the plain play, but the prepare view is added to the controller before starting.
     */
    fun play(
        context: Context,
        videoBean: VideoPackage,
        prepareView: PrepareView,
        playerContainer: ViewGroup,
        isLive: Boolean = false
    ) {
        if (playWithPrepareInternal(
                context, videoBean, prepareView, playerContainer, isLive, false
            )
        ) {
            videoView?.start()
        }
    }


    //关闭悬浮窗并把播放器从悬浮窗移除
    fun closeFloat() {
        if (!floating) {
            return
        }
        floatView?.removeFromWindow()
        VideoUtils.removeViewFromParent(videoView)
        // Back to the standard controls, which a later play on the same views shows.
        videoView?.setVideoController(controller)
        floating = false
        jumpNewsBean = null
    }

    /**
     * Only the source changes: the new URL goes through the proxy cache and replay restarts
     * playback on it, keeping the current views and listeners.
     */
    override fun switchQuality(url: String) {
        videoView?.apply {
            setUrl(ProxyVideoCacheManager.getProxyUrl(url))
            replay(false)
        }
    }

    /**
     * The stored value matters because the PREPARING branch reapplies it. After a quality switch,
     * for example, a speed of 1.5 is set again when the new source prepares.
     */
    override fun changeSpeed(speed: Float) {
        this.speed = speed
        videoView?.setSpeed(speed)
    }

    /**
     * Only true while jumpNewsBean is set, which is between showFloatWindow and closeFloat. The
     * null check keeps a null newsId from matching when no bean is set.
     */
    fun isCurrentNews(newsId: String?): Boolean {
        return jumpNewsBean != null && jumpNewsBean?.newsId == newsId
    }

    fun reset() {
        // The float window is closed first, since release() returns early while floating.
        // Clearing videoView makes the next play call rebuild every view.
        closeFloat()
        release()
        // Releases the control bar's own state before the reference is dropped.
        vodControlView?.apply {
            release()
        }
        // Detaches the controller from the old player before all references are cleared.
        videoView?.setVideoController(null)
        playStateListener = null
        videoView = null
        titleView = null
        errorView = null
        completeView = null
        vodControlView = null
        gestureView = null
        controller = null
        floatController = null
        floatView = null
    }

    /**
     * Routes to the video detail page of the item in the float window; missing ids become empty
     * strings, and nothing happens when no bean is set.
     */
    fun openNewsDetail() {
        jumpNewsBean?.let {
            val baseRouter = BaseRouter()
            baseRouter.newsId = it.newsId ?: ""
            baseRouter.classId = it.classId ?: ""
            baseRouter.newsType = NewsType.DETAIL_VIDEO
            IntentUtil.route(BaseApplication.INSTANCE, baseRouter)
        }
    }

    /**
     *  准备播放:按需初始化Views,设置视频源并把播放器加入容器
     *  数据无效时提示并返回false
     */
    fun playInternal(
        context: Context?, videoBean: VideoPackage?, playerContainer: ViewGroup,
        isLive: Boolean = false, isDetailVideo: Boolean = false
    ): Boolean {
        // Rejects a missing context or package, or a null or empty URL, with a toast before any
        // player state is touched.
        if (context == null
            || videoBean == null
            || videoBean.video.url.isNullOrEmpty()
        ) {
            MyToast.show(BaseApplication.INSTANCE, "视频走丢了,请稍后重试")
            return false
        }
        // Set before initViews, because initViews reads detailVideo to enable orientation on the
        // new controller.
        detailVideo = isDetailVideo
        speed = 1f //切换视频时恢复倍速为1f
        // Closed before release, since release returns early while floating and would leave the
        // previous video attached.
        closeFloat()
        // First use builds the views. Otherwise the current video is released, and the views are
        // rebuilt only when the caller passes a different context.
        if (videoView == null) {
            sInstance?.initViews(context)
        } else {
            sInstance?.release()
            if (this.context != context) {
                sInstance?.initViews(context)
            }
        }
        vodControlView?.apply {
            setData(videoBean, isLive)
        }

        videoView?.let { videoView ->
            this.videoPackage = videoBean
            // Registering the package lets it follow state changes; release reports IDLE to it and
            // removes it again.
            videoView.addOnStateChangeListener(videoBean)
            // Leaves any fullscreen state left over from the previous video.
            if (videoView.isFullScreen()) {
                videoView.stopFullScreen()
            }
            // Live URLs are set as given; other videos are played through the proxy cache URL.
            if (isLive) {
                videoView.setUrl(videoBean.video.url)
            } else {
                videoView.setUrl(ProxyVideoCacheManager.getProxyUrl(videoBean.video.url))
            }

            titleView?.setTitle(videoBean.title)
            VideoUtils.removeViewFromParent(videoView)
            // Index 0 puts the player beneath the container's other children.
            playerContainer.addView(videoView, 0)
        }
        return true
    }

    /**
     *  准备播放(带封面准备界面):按需初始化Views,设置视频源并把播放器加入容器
     *  数据无效时提示并返回false
     */
    fun playWithPrepareInternal(
        context: Context?,
        videoBean: VideoPackage?,
        prepareView: PrepareView,
        playerContainer: ViewGroup,
        isLive: Boolean = false,
        isDetailVideo: Boolean = false
    ): Boolean {
        if (context == null
            || videoBean == null
            || videoBean.video.url.isEmpty()
        ) {
            MyToast.show(BaseApplication.INSTANCE, "视频走丢了,请稍后重试")
            return false
        }
        // Same preparation as playInternal; the one extra step is attaching prepareView to the
        // controller for this video.
        closeFloat()
        detailVideo = isDetailVideo //true  代表需要重力感应
        speed = 1f //切换视频时恢复倍速为1f
        if (videoView == null) {
            sInstance?.initViews(context)
        } else {
            sInstance?.release()
            if (this.context != context) {
                sInstance?.initViews(context)
            }
        }
        vodControlView?.setData(videoBean, isLive)
        videoView?.let { videoView ->
            this.videoPackage = videoBean
            videoView.addOnStateChangeListener(videoBean)
            if (videoView.isFullScreen()) {
                videoView.stopFullScreen()
            }
            if (isLive) {
                videoView.setUrl(videoBean.video.url)
            } else {
                videoView.setUrl(ProxyVideoCacheManager.getProxyUrl(videoBean.video.url))
            }

            titleView?.setTitle(videoBean.title)
            controller?.addControlComponent(prepareView, true)
            VideoUtils.removeViewFromParent(videoView)
            playerContainer.addView(videoView, 0)
            vodControlView?.setData(videoBean, isLive)
        }

        return true
    }

    /**
     * Builds a fresh set of components on the given context and clears the package and floating
     * flag. Components are added to the controller in the order error, complete, title, gesture,
     * control bar.
     */
    fun initViews(context: Context?) {
        this.context = context
        videoPackage = null
        floating = false
        floatView = FloatView(context!!)
        floatController = FloatController(context)
        titleView = TitleView(context)
        errorView = ErrorView(context, null)
        gestureView = GestureView(context)
        completeView = CompleteView(context)
        vodControlView = VodControlView(context)
        vodControlView!!.setRateSwitchListener(this)
        vodControlView!!.setSpeedSwitchListener(this)

        controller = VideoStandardVideoController(context, null)
        controller!!.addControlComponent(errorView)
        controller!!.addControlComponent(completeView)
        controller!!.addControlComponent(titleView)
        controller!!.addControlComponent(gestureView)
        controller!!.addControlComponent(vodControlView)
        // Uses detailVideo as it is when the controller is built; playInternal sets it just
        // before.
        controller!!.setEnableOrientation(detailVideo) //true  代表需要重力感应
        videoView = VideoView(context)
        // This listener belongs to the player itself, so it keeps working across packages and
        // reports each state to playStateListener.
        videoView!!.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    VideoView.STATE_IDLE -> {
                        // When the player goes idle it is taken out of whichever container holds
                        // it.
                        VideoUtils.removeViewFromParent(videoView)
                        playStateListener?.onIdle()
                    }
                    VideoView.STATE_PREPARING -> {
                        // Detail videos unmute globally and show the controls. Other pages apply
                        // the current global mute flag.
                        if (detailVideo) { //需要重力感应
                            // 详情页视频取消静音
                            BaseApplication.isVideoMute = false
                            vodControlView?.refreshMuteState()
                            controller?.show()
                        } else { //其他页面
                            videoView?.let { videoView ->
                                videoView.setMute(BaseApplication.isVideoMute)
                            }

                        }
                        videoView?.setSpeed(speed)
                        playStateListener?.onPreparing()
                    }
                    VideoView.STATE_PREPARED -> playStateListener?.onPrepared()
                    // Pauses the audio service so the audio player and the video do not play at
                    // once.
                    VideoView.STATE_PLAYING -> {
                        playStateListener?.onPlaying()
                        // 视频播放时暂停音频播放
                        val audioPlayerService: IAudioPlayerService? =
                            AudioServiceInstance.audioPlayerService
                        audioPlayerService?.pause()
                    }
                    VideoView.STATE_PAUSED -> {
                        playStateListener?.pause()
                    }
                    VideoView.STATE_PLAYBACK_COMPLETED -> {
                        playStateListener?.onCompleted()
                        //悬浮窗模式下播放完成则关闭悬浮窗并释放播放器
                        if (floating) {
                            closeFloat()
                            release()
                        }
                    }
                }
            }
        })
        videoView!!.setVideoController(controller)
        videoView!!.setProgressManager(ProgressManagerImpl())
    }

    /**
     * Returns false when no player exists; otherwise the player decides whether it consumed the
     * back press.
     */
    fun handleBackPressed(): Boolean {
        return if (videoView != null) videoView!!.onBackPressed() else false
    }

    fun pause() {
        if (videoView != null) videoView!!.pause()
    }

    fun resume() {
        if (videoView != null) videoView!!.resume()
    }


    /**
     * Starts whatever source was last set; does nothing before any view has been built.
     */
    fun startPlayback() {
        if (videoView != null) videoView!!.start()
    }

    /**
     * Opens the detail page for the floating item; does nothing when no item is floating.
     */
    @Subscribe
    fun onFullScreenEvent(event: FullScreenVideoEvent?) {
        openNewsDetail()
    }

    /**
     * A list refresh releases the player, but a floating video keeps playing because release
     * returns early in that mode.
     */
    @Subscribe
    fun onNewsListRefreshed(event: NewsListRefreshedEvent?) {
        release()
    }

    /**
     * 收到停止播放事件时释放播放器
     */
    @Subscribe
    fun onStopPlayEvent(event: StopPlayVideoEvent?) {
        release()
    }

    /**
     * False when no player has been built yet or after reset.
     */
    val isFullScreen: Boolean
        get() = if (videoView != null) {
            videoView!!.isFullScreen()
        } else false
    val isPlaying: Boolean
        get() = if (videoView != null) {
            videoView!!.isPlaying()
        } else false

    /**
     * Mirrors floating, which closeFloat and initViews set back to false.
     */
    val isFloatingMode: Boolean
        get() = floating
}
