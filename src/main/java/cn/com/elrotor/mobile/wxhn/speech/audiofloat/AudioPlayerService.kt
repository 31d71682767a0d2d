/*
 * Exposes audio playback to other modules through IAudioPlayerService and passes every playback
 * call to the AudioPlayerManager singleton. It also keeps one floating player view on top of that
 * playback. startAudio with data plays the item and then shows or refreshes the float view, which
 * sets audioActive. While that flag is true, each resumed activity gets a new float view built on
 * that activity. An AudioCloseEvent from RxBus dismisses the view, and closeAudio clears the flag.
 */
package cn.com.elrotor.mobile.wxhn.speech.audiofloat

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.lifecycle.MutableLiveData

import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.autoservice.audiofloat.AudioFloatBean
import cn.com.elrotor.mobile.base.autoservice.audiofloat.IAudioPlayerService
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.base.widget.floatingview.weight.AudioCloseEvent
import cn.com.elrotor.mobile.base.widget.floatingview.weight.FloatingView
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.utils.SimpleActivityLifecycleCallbacks

import com.google.auto.service.AutoService

@AutoService(IAudioPlayerService::class)
class AudioPlayerService : IAudioPlayerService{
    /**
     * Holds at most one float view; showFloatOnActivity and showAudioFloat set it, and
     * removeFloatView dismisses it and nulls it.
     */
    var floatView: FloatingView? = null
    /**
     * Set when audio starts on a non-big screen and cleared by closeAudio; it decides whether
     * resumed activities get a float view.
     */
    var audioActive = false

    override fun startAudio() {
        AudioPlayerManager.getInstance().togglePlayPause()
    }

    override fun startAudio(context: Context?, data: AudioFloatBean) {
        AudioPlayerManager.getInstance().playAudio(data)
        // 显示或更新悬浮窗
        showAudioFloat(context)
    }

    override fun closeAudio() {
        audioActive = false
        AudioPlayerManager.getInstance().close()
    }

    override fun pause() {
        val playState = AudioPlayerManager.getPlayState()
        // Pause only acts when the shared state holds 1, and resume below only acts on 2, so each
        // call is ignored in any other state.
        if (playState.value == 1) {
            AudioPlayerManager.getInstance().pause()
        }
    }

    override fun resume() {
        val playState = AudioPlayerManager.getPlayState()
        if (playState.value == 2) {
            AudioPlayerManager.getInstance().resume()
        }
    }

    override fun getPlayState(): MutableLiveData<Int> {
        return AudioPlayerManager.getPlayState()
    }

    override fun getAudioData(): AudioFloatBean? {
        return AudioPlayerManager.getInstance().getCurrentAudio()
    }

    override fun getPlayId(): String {
        // Returns an empty string both when nothing is loaded and when the loaded item has no id.
        AudioPlayerManager.getInstance().getCurrentAudio()?.let { return it.id?:"" }

        return ""
    }

    override fun stop() {
        AudioPlayerManager.getInstance().stopAll()
    }

    init {
        // Registration happens on construction, which needs BaseApplication.INSTANCE to be set, or
        // the !! throws.
        RxBus.getInstance().register(this)
        BaseApplication.INSTANCE!!.registerActivityLifecycleCallbacks(object :
            SimpleActivityLifecycleCallbacks() {
            override fun onActivityResumed(activity: Activity) {
               showFloatOnActivity(activity)
            }
        })
    }

    fun showFloatOnActivity(activity: Activity) {
        // 新页面显示悬浮窗
        if (audioActive) {
            // Dismisses the view built for the previous activity before creating one on the
            // resumed activity.
            if (floatView != null) {
                removeFloatView()
            }
            val floatingView = FloatingView(activity)
            floatingView.showFloat()
            floatingView.setOnClickListener { v: View? ->
                floatingView.showAudioContent()
                CommonTools.onViewClicked(v)
            }
            floatView = floatingView
        }
    }

    @Subscribe
    fun onAudioCloseEvent(event: AudioCloseEvent?) {
        removeFloatView()
    }

    fun removeFloatView() {
        if (floatView != null) {
            floatView!!.dismissFloatView()
            floatView = null
        }
    }

    fun showAudioFloat(context: Context?) {
        if (context != null) {
            // On big screens nothing happens: audioActive stays unchanged and no float view is
            // made.
            if (!Tools.isBigScreen()) {
                audioActive = true
                // Reuses an existing view by refreshing its play state and content instead of
                // creating a second one.
                if (floatView == null) {
                    val floatingView = FloatingView(context)
                    floatingView.setShowContent(true)
                    floatingView.showFloat()
                    floatingView.setOnClickListener { v: View? ->
                        floatingView.showAudioContent()
                        CommonTools.onViewClicked(v)
                    }
                    floatView = floatingView
                } else {
                    floatView?.updatePlayState()
                    floatView?.showAudioContent()
                }
            }
        }
    }
}
