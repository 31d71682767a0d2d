package cn.com.elrotor.mobile.video

import cn.com.elrotor.mobile.common.router.video.VideoPlayStateListener

/** A play-state listener whose callbacks do nothing; callers override only the states they need. */
open class SimpleVideoPlayStateListener : VideoPlayStateListener {
    override fun onIdle() {}

    override fun onPreparing() {}

    override fun onPrepared() {}

    override fun onPlaying() {}

    override fun pause() {}

    override fun onCompleted() {}
}
