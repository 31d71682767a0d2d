package cn.com.elrotor.mobile.base.autoservice.audiofloat

import cn.com.elrotor.composebase.autoservice.VocServiceLoader

/** The one audio player service, loaded on first use (its creation registers it with the bus). */
object AudioServiceInstance {
    val audioPlayerService: IAudioPlayerService? by lazy { VocServiceLoader.load(IAudioPlayerService::class.java) }
}
