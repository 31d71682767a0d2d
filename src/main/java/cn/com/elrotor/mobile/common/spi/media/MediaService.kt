package cn.com.elrotor.mobile.common.spi.media

import androidx.core.os.bundleOf
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.router.Screens
import com.google.auto.service.AutoService

/**
 * Opens the video screens with what the caller gives.
 */
@AutoService(IMediaService::class)
class MediaService : IMediaService {
    override fun openVideoCollection(json: String) =
        Screens.start(null, Screens.VIDEO_COLLECTION, bundleOf("params" to json))

    override fun openVideoDetail(json: String) =
        Screens.start(null, Screens.VIDEO_DETAIL, bundleOf("params" to json))

    /** Plays the list from the video with this id (from the first when the id is not in it). */
    override fun openWitnessVideo(id: String?, classId: String?, videos: ArrayList<Witness>, single: Boolean) =
        Screens.start(null, Screens.WITNESS_DETAIL, bundleOf("index" to videos.indexOfFirst { it.id == id }.coerceAtLeast(0).toString(),
            "classId" to classId, "videoList" to videos, "single" to single))

    override fun startRecording() = Screens.start(null, Screens.VIDEO_RECORD, bundleOf())
}
