package cn.com.elrotor.mobile.wxhn.speech.mp3player

/** Told of the MP3 player's state changes. */
interface MediaPlayStateListener {
    fun start()

    fun pause()

    fun stop()

    fun onCompletion()
}
