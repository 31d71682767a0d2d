package cn.com.elrotor.mobile.video.util.cache

import android.util.LruCache
import xyz.doikki.videoplayer.player.ProgressManager

/** Remembers where each video stopped (by url, for the last 100 videos) so it resumes there. */
class ProgressManagerImpl : ProgressManager() {
    override fun saveProgress(url: String?, progress: Long) {
        if (url.isNullOrEmpty()) return
        if (progress == 0L) {
            cache.remove(url.hashCode())
        } else {
            cache.put(url.hashCode(), progress)
        }
    }

    override fun getSavedProgress(url: String?): Long {
        if (url.isNullOrEmpty()) return 0
        return cache.get(url.hashCode()) ?: 0
    }

    companion object {
        private val cache = LruCache<Int, Long>(100)
    }
}
