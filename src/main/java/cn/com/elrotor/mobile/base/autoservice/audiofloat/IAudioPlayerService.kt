/*
 * Contract for an audio player: start or control playback of an AudioFloatBean, report the current
 * bean and id, and expose play state as observable LiveData.
 */
package cn.com.elrotor.mobile.base.autoservice.audiofloat

import android.content.Context
import androidx.lifecycle.MutableLiveData

interface IAudioPlayerService {
    fun startAudio(context: Context?, data: AudioFloatBean)

    fun startAudio()

    fun resume()

    fun pause()

    fun stop()

    fun closeAudio()

    fun getAudioData(): AudioFloatBean?

    fun getPlayId(): String

    /**
     * 播放状态
     */
    fun getPlayState(): MutableLiveData<Int>
}
