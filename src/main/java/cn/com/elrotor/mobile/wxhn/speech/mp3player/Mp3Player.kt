/*
 * Drives one shared ManagedMediaPlayer that plays an AudioFloatBean's audioUrl. play resets or
 * creates the player, sets the source and prepares asynchronously, and onPrepared then starts
 * playback. Playback therefore begins only after preparation finishes. Pause, resume and stop
 * check playStatus, so each acts only from states where it applies. An error releases the player
 * and reports stop to the state listener.
 */
package cn.com.elrotor.mobile.wxhn.speech.mp3player

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.PowerManager

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.autoservice.audiofloat.AudioFloatBean
import cn.com.elrotor.mobile.base.widget.MyToast

import java.io.IOException

class Mp3Player : MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    val tag = "Mp3Player"
    private var mediaPlayer: ManagedMediaPlayer? = null
    private var stateListener: MediaPlayStateListener? = null

    /**
     * Only stored here; initPlayer copies it onto a new player, so a listener set after the player
     * exists does not reach it until the next release and play.
     */
    fun setStateListener(playStateListener: MediaPlayStateListener) {
        this.stateListener = playStateListener
    }

    fun getPlayer(): MediaPlayer? {
        return mediaPlayer
    }

    fun play(audioFloatBean: AudioFloatBean?) {
        if (audioFloatBean == null) return
        if (mediaPlayer == null) initPlayer()
        // Reset returns a reused player to the idle state, where setDataSource is allowed.
        mediaPlayer!!.reset()
        prepareSource(audioFloatBean.audioUrl)
    }

    fun initPlayer() {
        mediaPlayer = ManagedMediaPlayer()
        mediaPlayer!!.setWakeMode(BaseApplication.INSTANCE, PowerManager.PARTIAL_WAKE_LOCK)
        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer!!.setOnCompletionListener(this)
        mediaPlayer!!.setOnPreparedListener(this)
        mediaPlayer!!.setOnErrorListener(this)
        if (stateListener != null) {
            mediaPlayer!!.setStateListener(stateListener!!)
        }
    }

    fun prepareSource(dataSource: String) {
        try {
            // Only IOException is caught here; other exceptions from setDataSource or prepareAsync
            // reach the caller.
            if (mediaPlayer != null) {
                mediaPlayer!!.setDataSource(dataSource)
                mediaPlayer!!.prepareAsync()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Handler().post { showUnplayableError() }
        }
    }

    private fun showResourceError() {
        MyToast.show(BaseApplication.INSTANCE, "资源错误,请稍后重试")
    }

    private fun showUnplayableError() {
        MyToast.show(BaseApplication.INSTANCE, "该资源无法播放")
    }

    fun startPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer!!.start()
        }
    }

    fun stopPlayback() {
        // Stop is issued only from STARTED, PAUSED or COMPLETED. From IDLE or INITIALIZED, or with
        // no player (reported as STOPPED), nothing happens.
        if (playStatus === ManagedMediaPlayer.Status.STARTED || playStatus === ManagedMediaPlayer.Status.PAUSED || playStatus === ManagedMediaPlayer.Status.COMPLETED) {
            if (mediaPlayer != null) {
                mediaPlayer!!.stop()
            }
        }
    }

    fun release() {
        if (mediaPlayer == null) return
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
        }
        mediaPlayer = null
    }

    fun pauseIfPlaying() {
        if (playStatus === ManagedMediaPlayer.Status.STARTED) {
            if (mediaPlayer != null) {
                mediaPlayer!!.pause()
            }
        }
    }

    fun resumeIfPaused() {
        if (playStatus === ManagedMediaPlayer.Status.PAUSED) {
            startPlayback()
        }
    }

    val playStatus: ManagedMediaPlayer.Status
        get() = if (mediaPlayer != null) mediaPlayer!!.getStatus() else ManagedMediaPlayer.Status.STOPPED

    override fun onPrepared(mp: MediaPlayer?) {
        startPlayback()
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Handler().post { showResourceError() }
        // The player is released and nulled, so the next play builds a new one through initPlayer.
        release()
        if (stateListener != null) stateListener!!.stop()
        return false
    }

    override fun onCompletion(mp: MediaPlayer?) {}

    companion object {
        private var instance: Mp3Player? = null

        /**
         * Creates the singleton on first use, under a lock on the class object.
         */
        fun getInstance(): Mp3Player {
            synchronized(Mp3Player::class.java) {
                if (instance == null) {
                    instance = Mp3Player()
                }
            }
            return instance!!
        }
    }
}
