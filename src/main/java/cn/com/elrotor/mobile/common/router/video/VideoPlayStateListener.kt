/*
 * Callback for video playback stages, from idle to completion.
 */
package cn.com.elrotor.mobile.common.router.video

/**
 * 视频播放状态
 */
interface VideoPlayStateListener {
    fun onIdle()

    fun onPreparing()

    fun onPrepared()

    fun onPlaying()

    fun pause()

    fun onCompleted()
}
