/*
 * A singleton that plays one floating audio item, either by speech synthesis when type is 1 or
 * through Mp3Player for any other type, and stops the other player whenever one starts. The state
 * is shared through a LiveData holding 0 (stopped), 1 (playing) or 2 (paused). The synthesizer,
 * TTS and Mp3Player listeners post that state, mirror it in BaseApplication.audioFloatPlaying,
 * release the video player on start or resume, and send Monitor events. currentAudio holds the
 * last item played, and togglePlayPause, pause and resume branch on its type and the current
 * state.
 */
package cn.com.elrotor.mobile.wxhn.speech.audiofloat

import android.os.Bundle
import android.util.Pair
import androidx.lifecycle.MutableLiveData
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.autoservice.audiofloat.AudioFloatBean
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.router.speech.ISpeechTtsPlayerService
import cn.com.elrotor.mobile.common.router.speech.ISpeechTtsToolsService
import cn.com.elrotor.mobile.common.router.speech.TtsPlayListener
import cn.com.elrotor.mobile.video.VideoPlayer
import cn.com.elrotor.mobile.wxhn.speech.mp3player.MediaPlayStateListener
import cn.com.elrotor.mobile.wxhn.speech.mp3player.Mp3Player
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SynthesizerListener

class AudioPlayerManager private constructor() {

    companion object {
        private var instance: AudioPlayerManager? = null
        private val playState =
            MutableLiveData(0)//0停止，1播放中，2暂停
        fun getInstance(): AudioPlayerManager {
            // Locking on the class makes concurrent first calls create a single instance.
            synchronized(AudioPlayerManager::class.java) {
                if (instance == null) {
                    instance = AudioPlayerManager()
                }
                return instance!!
            }
        }

        /**
         * The same LiveData is shared by every caller. Updates use postValue, so they can come
         * from any thread, but a read made right after a post may still show the old value.
         */
        fun getPlayState() = playState
    }

    //语音合成播放器（TTS）
    private var ttsPlayer: ISpeechTtsPlayerService? = null

    //语音合成播放监听器
    private val synthesizerListener = object : SynthesizerListener {
        override fun onSpeakBegin() {

        }

        override fun onSpeakPaused() {
            val value = playState.value
            // This skips a second pause event when the state already reads paused, for example
            // after ttsListener.onPaused has posted 2.
            if (value != null && value == 2) return
            playState.postValue(2)
            BaseApplication.audioFloatPlaying = false
            Monitor.getInstance().onEvent("audio_manager_pause",
                Monitor.buildParams(
                    Pair("type", "1"),
                    Pair("news_id", currentAudio?.id),
                    Pair("title", currentAudio?.title)
                )
            )
        }

        override fun onSpeakResumed() {

        }

        override fun onBufferProgress(
            percent: Int,
            beginPos: Int,
            endPos: Int,
            info: String?
        ) {

        }

        override fun onSpeakProgress(
            percent: Int,
            beginPos: Int,
            endPos: Int
        ) {

        }

        override fun onCompleted(error: SpeechError?) {
            // Both players are stopped when synthesis ends, whether or not an error is given.
            stopAll()
        }

        override fun onEvent(
            eventType: Int,
            arg1: Int,
            arg2: Int,
            obj: Bundle?
        ) {

        }

    }

    //语音合成播放控制监听器
    private val ttsListener = object : TtsPlayListener {
        override fun onPaused() {
            playState.postValue(2)
            BaseApplication.audioFloatPlaying = false
            Monitor.getInstance().onEvent("audio_manager_pause",
                Monitor.buildParams(
                    Pair("type", "1"),
                    Pair("news_id", currentAudio?.id),
                    Pair("title", currentAudio?.title)
                )
            )
        }

        override fun onStarted() {
            // Starting or resuming speech releases the shared video player so the two never play
            // together.
            playState.postValue(1)
            BaseApplication.audioFloatPlaying = true
            VideoPlayer.instance.release()
        }

        override fun onStopped() {
            playState.postValue(0)
            BaseApplication.audioFloatPlaying = false
        }

        override fun onResumed() {
            playState.postValue(1)
            BaseApplication.audioFloatPlaying = true
            VideoPlayer.instance.release()
        }

    }

    init {
        // The Mp3Player listener is registered once, because the init block runs only for the
        // single instance.
        Mp3Player.getInstance().setStateListener(object : MediaPlayStateListener {
            override fun start() {
                playState.postValue(1)
                BaseApplication.audioFloatPlaying = true
                VideoPlayer.instance.release()
            }

            override fun pause() {
                playState.postValue(2)
                BaseApplication.audioFloatPlaying = false
                Monitor.getInstance().onEvent("audio_manager_pause",
                    Monitor.buildParams(
                        Pair("type", "2"),
                        Pair("title", currentAudio?.title),
                        Pair("url", currentAudio?.audioUrl)
                    )
                )
            }

            override fun stop() {
                playState.postValue(0)
                BaseApplication.audioFloatPlaying = false
            }

            override fun onCompletion() {
                playState.postValue(0)
                BaseApplication.audioFloatPlaying = false
            }

        })
        // The second entry of the voice list is passed to play, so the list needs at least two
        // entries or indexing throws.
        ttsPlayer = VocServiceLoader.load(ISpeechTtsPlayerService::class.java)
        ttsPlayer?.play(
            VocServiceLoader.load(ISpeechTtsToolsService::class.java)
                .getVoices(BaseApplication.INSTANCE)[1]
        )
    }

    //当前播放的音频信息
    private var currentAudio: AudioFloatBean? = null

    /**
     * Property initializers run in source order, so currentAudio is set to null after the init
     * block; the init block only captures it inside listeners.
     */
    fun getCurrentAudio(): AudioFloatBean? {
        return currentAudio
    }

    fun playAudio(audioBean: AudioFloatBean) {
        // If the TTS service is missing, it is reloaded and a retry toast is shown, and this item
        // is not played, so the caller has to call again.
        if (audioBean.type == 1) {
            Mp3Player.getInstance().stopPlayback()
            if (ttsPlayer == null) {
                ttsPlayer = VocServiceLoader.load(ISpeechTtsPlayerService::class.java)
                MyToast.show(BaseApplication.INSTANCE, "播放器初始化失败,请重试")
            } else {
                play(audioBean)
            }
        } else {
            ttsPlayer?.stop()
            playMp3(audioBean)
        }
    }

    fun togglePlayPause() {
        // Nothing happens when no item has been played or after close.
        currentAudio?.let { audio ->
            when (audio.type) {
                1 -> {
                    if (ttsPlayer == null) {
                        ttsPlayer = VocServiceLoader.load(ISpeechTtsPlayerService::class.java)
                        MyToast.show(BaseApplication.INSTANCE, "播放器初始化失败,请重试")
                        return
                    }
                    when (playState.value) {
                        0 -> {
                            // play(null) reuses currentAudio, so a stopped speech item restarts
                            // from the beginning.
                            play(null)
                        }
                        1 -> {
                            ttsPlayer!!.pause()
                        }
                        2 -> {
                            ttsPlayer!!.resume()
                        }
                    }
                }
                else -> {
                    // For MP3 items the TTS player is stopped and the current item is handed to
                    // Mp3Player.play again, whatever the current state is.
                    ttsPlayer?.stop()
                    playMp3(audio)
                }
            }
        }
    }

    private fun play(audio: AudioFloatBean?) {
        // A null argument keeps the current item.
        if (audio != null) currentAudio = audio
        val confirmed = currentAudio
        if (confirmed != null) {
            // The state reads stopped until ttsListener.onStarted posts 1.
            playState.postValue(0)
            ttsPlayer?.let {
                // The spoken text is the title and the content joined by a comma, so a title of
                // "A" and content of "B" speak "A,B".
                it.playWithParam(confirmed.title + "," + confirmed.content, synthesizerListener)
                it.setListener(ttsListener)
                it.initialize()
                Monitor.getInstance().onEvent("audio_manager_play",
                    Monitor.buildParams(
                        Pair("type", "1"),
                        Pair("news_id", currentAudio?.id),
                        Pair("title", currentAudio?.title)
                    )
                )
            }
        } else {
            MyToast.show(BaseApplication.INSTANCE, "获取数据失败")
        }
    }

    private fun playMp3(audio: AudioFloatBean) {
        // Set before play, so listener events report this item.
        currentAudio = audio

        Mp3Player.getInstance().play(audio)
        Monitor.getInstance().onEvent("audio_manager_play",
            Monitor.buildParams(
                Pair("type", "2"),
                Pair("title", currentAudio?.title),
                Pair("url", currentAudio?.audioUrl)
            )
        )
    }

    fun pause() {
        currentAudio?.let { audio ->
            if (playState.value == 1) {
                when (audio.type) {
                    1 -> {
                        ttsPlayer?.pause()
                    }
                    else -> {
                        Mp3Player.getInstance().pauseIfPlaying()
                    }
                }
            }
        }
    }

    fun resume() {
        currentAudio?.let { audio ->
            if (playState.value == 2) {
                when (audio.type) {
                    1 -> {
                        ttsPlayer?.resume()
                    }
                    else -> {
                        Mp3Player.getInstance().resumeIfPaused()
                    }
                }
            }
        }
    }

    fun close() {
        stopAll()
        // The close event's fields depend on the type: speech items send id and title, and MP3
        // items send title and url.
        currentAudio?.let { confirmed ->
            if (confirmed.type == 1) {
                Monitor.getInstance().onEvent("audio_manager_close",
                    Monitor.buildParams(
                        Pair("type", "1"),
                        Pair("news_id", confirmed.id),
                        Pair("title", confirmed.title)
                    )
                )
            } else {
                Monitor.getInstance().onEvent("audio_manager_close",
                    Monitor.buildParams(
                        Pair("type", "2"),
                        Pair("title", confirmed.title),
                        Pair("url", confirmed.audioUrl)
                    )
                )
            }
        }

        // With currentAudio cleared, togglePlayPause, pause and resume do nothing until the next
        // playAudio.
        currentAudio = null
    }

    fun stopAll() {
        // Both players are stopped whichever one is active, and currentAudio is left unchanged.
        ttsPlayer?.stop()
        Mp3Player.getInstance().stopPlayback()
    }
}
