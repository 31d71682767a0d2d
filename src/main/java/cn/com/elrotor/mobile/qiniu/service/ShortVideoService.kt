package cn.com.elrotor.mobile.qiniu.service

import android.os.Bundle
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.router.Screens
import cn.com.elrotor.mobile.common.router.shortvideo.IShortVideoService
import com.google.auto.service.AutoService

/**
 * Opens the recorder for a web page. A duration of 0 (ms) leaves the app config's maximum; the file
 * name is kept for the upload, the watermark was already stored by the page's bridge. Both editions
 * record alike; the free one skips the paid steps after recording.
 */
@AutoService(IShortVideoService::class)
class ShortVideoService : IShortVideoService {
    override fun recordFreeShortVideo(from: String?, duration: Int, fileName: String?, watermark: String?) =
        recordShortVideo(from, duration, fileName, watermark)

    override fun recordShortVideo(from: String?, duration: Int, fileName: String?, watermark: String?) {
        val extras = Bundle()
        extras.putString("upload_scene", from)
        if (duration > 0) {
            extras.putLong("record_config_max_duration", duration.toLong())
        }
        if (!fileName.isNullOrEmpty()) {
            SharedPreferencesTools.setShortVideoFileName(fileName)
            extras.putString("file_name", fileName)
        }
        if (!watermark.isNullOrEmpty()) {
            extras.putString("short_video_watermark", watermark)
        }
        Screens.start(null, Screens.VIDEO_RECORD, extras)
    }
}
