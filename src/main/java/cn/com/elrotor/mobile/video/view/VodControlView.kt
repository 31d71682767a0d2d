/*
 * Adds two buttons to DKPlayer's bottom bar in code rather than by layout. The speed button cycles
 * through a fixed list of rates and reports the chosen rate to the speed listener. The mute button
 * flips an app-wide flag and applies it to the attached player. The mute flag lives in
 * BaseApplication, so every bar shows and sets the same state. setData is called for each video to
 * reset the speed label and to hide the seek parts for live streams, and release drops both
 * listeners.
 */
package cn.com.elrotor.mobile.video.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.beans.VideoPackage

/**
 * The bottom bar of an on-demand video (play, time, seek, full screen) with a mute button and a
 * speed button; a live video has no seek, time or speed.
 */
class VodControlView(context: Context) : xyz.doikki.videocontroller.component.VodControlView(context) {
    interface OnRateSwitchListener {
        fun switchQuality(url: String)
    }

    interface OnSpeedSwitchListener {
        fun changeSpeed(speed: Float)
    }

    private var rateSwitchListener: OnRateSwitchListener? = null
    private var speedSwitchListener: OnSpeedSwitchListener? = null
    /**
     * Holds an index into SPEEDS, not the rate itself; NORMAL_SPEED is index 1, the 1x rate.
     */
    private var speedIndex = NORMAL_SPEED
    private val muteButton = ImageView(context)
    private val speedButton = TextView(context)

    init {
        val bar = findViewById<LinearLayout>(xyz.doikki.videocontroller.R.id.bottom_container)
        val size = resources.getDimensionPixelSize(xyz.doikki.videocontroller.R.dimen.dkplayer_controller_height)
        speedButton.setTextColor(0xFFFFFFFF.toInt())
        speedButton.setOnClickListener {
            // Cycles and wraps around: from the last index 4 (2x) it goes to (4 + 1) % 5 = 0,
            // which is back to 0.75x.
            speedIndex = (speedIndex + 1) % SPEEDS.size
            showSpeed()
            speedSwitchListener?.changeSpeed(SPEEDS[speedIndex])
        }
        muteButton.setOnClickListener {
            // The flag is app-wide, so muting here also holds for the next video and for every
            // other bar. The safe call skips the player when no control wrapper is attached, but
            // the flag and icon still change.
            BaseApplication.isVideoMute = !BaseApplication.isVideoMute
            mControlWrapper?.setMute(BaseApplication.isVideoMute)
            refreshMuteState()
        }
        // Before the full-screen button, the last of the bar.
        bar.addView(speedButton, bar.childCount - 1)
        // Inserted after the speed button but still before the last child, so the bar ends with
        // speed, mute, full screen. The mute button's square side is the controller height.
        bar.addView(muteButton, bar.childCount - 1, LinearLayout.LayoutParams(size, size))
        // Sets the label and icon once, so they show before any click.
        showSpeed()
        refreshMuteState()
    }

    fun setRateSwitchListener(listener: OnRateSwitchListener?) {
        rateSwitchListener = listener
    }

    fun setSpeedSwitchListener(listener: OnSpeedSwitchListener?) {
        speedSwitchListener = listener
    }

    /** A new video starts at normal speed; a live one cannot be sought or sped up. */
    fun setData(videoPackage: VideoPackage, isLive: Boolean) {
        // Only the index and label go back to 1x; changeSpeed is not called here.
        speedIndex = NORMAL_SPEED
        showSpeed()
        // The bar is reused across videos. Live streams hide the seek bar, both time labels and
        // the speed button, and on-demand videos show them again.
        val vod = if (isLive) View.GONE else View.VISIBLE
        for (id in intArrayOf(
            xyz.doikki.videocontroller.R.id.seekBar,
            xyz.doikki.videocontroller.R.id.curr_time,
            xyz.doikki.videocontroller.R.id.total_time
        )) {
            findViewById<View>(id).visibility = vod
        }
        speedButton.visibility = vod
    }

    /**
     * Drops both listeners, so the bar no longer holds whoever set them.
     */
    fun release() {
        rateSwitchListener = null
        speedSwitchListener = null
    }

    /**
     * Public so that code changing the mute flag elsewhere can bring the icon back in line.
     */
    fun refreshMuteState() {
        muteButton.setImageResource(
            if (BaseApplication.isVideoMute) android.R.drawable.ic_lock_silent_mode
            else android.R.drawable.ic_lock_silent_mode_off
        )
    }

    private fun showSpeed() {
        // Prints the float as it is, so 1f shows as "1.0X" and 1.25f as "1.25X".
        speedButton.text = "${SPEEDS[speedIndex]}X"
    }

    companion object {
        private val SPEEDS = floatArrayOf(0.75f, 1f, 1.25f, 1.5f, 2f)
        private const val NORMAL_SPEED = 1
    }
}
