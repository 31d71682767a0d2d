/*
 * Wraps MediaPlayer to record its own playback Status, which the platform player does not expose,
 * and reports transitions to an optional MediaPlayStateListener. Each override sets the status
 * only after the superclass call returns, so a throwing call leaves the status unchanged. reset
 * returns the status to IDLE without notifying the listener.
 */
package cn.com.elrotor.mobile.wxhn.speech.mp3player

import android.media.MediaPlayer

class ManagedMediaPlayer : MediaPlayer(), MediaPlayer.OnCompletionListener {
    private var status: Status = Status.IDLE
    private var completionListener: MediaPlayer.OnCompletionListener? = null
    private var stateListener: MediaPlayStateListener? = null

    /**
     * Stores the caller's listener instead of registering it, because init gives the platform slot
     * to this object and onCompletion forwards to the stored listener.
     */
    override fun setOnCompletionListener(listener: MediaPlayer.OnCompletionListener) {
        completionListener = listener
    }

    override fun setDataSource(path: String) {
        super.setDataSource(path)
        status = Status.INITIALIZED
        if (stateListener != null) {
            stateListener!!.start()
        }
    }

    /**
     * Marks COMPLETED before forwarding, so listeners that read getStatus or isCompleted already
     * see the finished state.
     */
    override fun onCompletion(mp: MediaPlayer) {
        status = Status.COMPLETED
        if (completionListener != null) {
            completionListener!!.onCompletion(mp)
        }
        if (stateListener != null) {
            stateListener!!.onCompletion()
        }
    }

    override fun start() {
        super.start()
        status = Status.STARTED
        if (stateListener != null) {
            stateListener!!.start()
        }
    }

    override fun pause() {
        super.pause()
        status = Status.PAUSED
        if (stateListener != null) {
            stateListener!!.pause()
        }
    }

    override fun stop() {
        super.stop()
        status = Status.STOPPED
        if (stateListener != null) {
            stateListener!!.stop()
        }
    }

    override fun reset() {
        super.reset()
        status = Status.IDLE
    }

    fun getStatus(): Status {
        return status
    }

    /**
     * Overwrites the tracked status without touching the underlying player.
     */
    fun setStatus(state: Status) {
        this.status = state
    }

    fun setStateListener(playStateListener: MediaPlayStateListener) {
        this.stateListener = playStateListener
    }

    val isCompleted: Boolean
        get() {
            return status == Status.COMPLETED
        }

    enum class Status {
        IDLE,
        INITIALIZED,
        STARTED,
        PAUSED,
        STOPPED,
        COMPLETED
    }

    init {
        super.setOnCompletionListener(this)
    }
}
