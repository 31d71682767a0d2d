/*
 * Robolectric tests of the short-video flows: recording in sections and handing the file on to the
 * editor and playback, picking a local video, and opening the recorder through the
 * IShortVideoService router. Videos is a content provider serving rows from the shared FILES list,
 * registered under the "media" authority only in the import test. The import test also clears
 * FILES before and after it runs.
 */
package cn.com.elrotor.mobile.qiniu

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.common.router.shortvideo.IShortVideoService
import cn.com.elrotor.mobile.qiniu.short_video.R
import cn.com.elrotor.mobile.qiniu.upload.PlaybackActivity
import cn.com.elrotor.mobile.qiniu.videoedit.VideoEditActivity
import cn.com.elrotor.mobile.qiniu.videoedit.choose.ChooseVideoFragment
import cn.com.elrotor.mobile.qiniu.videoedit.choose.VideoChooseActivity
import cn.com.elrotor.mobile.qiniu.videorecord.VideoRecordActivity
import cn.com.elrotor.mobile.qiniu.view.SectionProgressBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import xyz.doikki.videoplayer.player.VideoView
import java.io.File
import java.time.Duration
import java.util.ServiceLoader

@RunWith(RobolectricTestRunner::class)
class ShortVideoTest {
    /** The media store: a playable video, then one whose length can't be read. */
    class Videos : ContentProvider() {
        override fun onCreate() = true
        /**
         * Answers every query with one row per FILES entry, with the path first and the length in
         * milliseconds second. This only lines up when the caller asks for exactly two columns in
         * that order.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { FILES.forEach { addRow(arrayOf<Any>(it.first.path, it.second)) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    companion object {
        /**
         * Shared with the provider, which Robolectric creates itself, so the test can change the
         * rows between queries.
         */
        val FILES = mutableListOf<Pair<File, Long>>()
    }

    private fun <T : android.view.View> VideoRecordActivity.view(id: Int): T = window.decorView.findViewById(id)

    /**
     * One section: the first tap starts recording, the clock moves on by the given seconds, and
     * the second tap stops it.
     */
    private fun record(activity: VideoRecordActivity, seconds: Long) {
        activity.view<android.view.View>(R.id.compose_record_btn).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        activity.view<android.view.View>(R.id.compose_record_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun recordsSectionsDeletesTheLastAndConfirmsAfterFiveSeconds() {
        val intent = Intent().putExtra("record_config_max_duration", 60_000L).putExtra("upload_scene", "baoliao")
        val activity = Robolectric.buildActivity(VideoRecordActivity::class.java, intent).setup().get()
        val confirm = activity.view<android.view.View>(R.id.btn_confirm)
        val progress = activity.view<SectionProgressBar>(R.id.record_progressbar)
        record(activity, 3)
        // Three seconds recorded: the timer reads 00:03 and confirm stays disabled below five
        // seconds.
        assertEquals("00:03", activity.view<TextView>(R.id.record_time_text).text)
        assertFalse(confirm.isEnabled)
        record(activity, 3)
        val kept = progress.breakPoints[0]
        // Two 3 s sections give two break points and 6 s, enough to confirm.
        assertEquals(2, progress.breakPoints.size)
        assertTrue(confirm.isEnabled)

        activity.view<android.view.View>(R.id.btn_delete_last_part).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Deleting the last section keeps only the first break point and takes the timer back to 3
        // s, below the threshold again.
        assertEquals(listOf(kept), progress.breakPoints)
        assertEquals("00:03", activity.view<TextView>(R.id.record_time_text).text)
        assertFalse(confirm.isEnabled)

        record(activity, 2)
        // 3 s plus 2 s reaches the five seconds needed.
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideoEditActivity::class.java.name, started.component!!.className)
        assertEquals("baoliao", started.getStringExtra("upload_scene"))
        assertTrue(activity.isFinishing)

        // The editor (Qiniu's, a device here) hands the file on as it is, and the playback plays it.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(8000, 0) }
        val editor = Robolectric.buildActivity(VideoEditActivity::class.java, started).setup().get()
        editor.findViewById<android.view.View>(R.id.tv_confirm).performClick()
        val playback = shadowOf(editor).nextStartedActivity
        assertEquals(PlaybackActivity::class.java.name, playback.component!!.className)
        assertEquals(started.getStringExtra("path"), playback.getStringExtra("path"))
        val player = Robolectric.buildActivity(PlaybackActivity::class.java, playback).setup().get().findViewById<VideoView>(R.id.video_view)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(VideoView.STATE_PLAYING, player.currentPlayState)
    }

    @Test
    fun choosesALocalVideoAndImportsIt() {
        val dir = RuntimeEnvironment.getApplication().filesDir
        FILES.clear()
        // 65,000 ms is shown as 01:05. The second file's length of 0 is what makes it count as
        // damaged.
        FILES += File(dir, "a.mp4").apply { writeText("video") } to 65_000L
        FILES += File(dir, "b.mp4").apply { writeText("video") } to 0L
        Robolectric.setupContentProvider(Videos::class.java, "media")
        val intent = Intent().putExtra("upload_scene", "baoliao")
        val activity = Robolectric.buildActivity(VideoChooseActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("01:05", first.findViewById<TextView>(R.id.tv_duration).text)

        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.iv_thumb).performClick()
        activity.findViewById<android.view.View>(R.id.btn_import).performClick()
        assertEquals("该视频文件已经损坏", ShadowToast.getTextOfLatestToast())
        // The damaged pick only shows a toast; no activity is started.
        assertNull(shadowOf(activity).nextStartedActivity)

        // A new, shorter list: the earlier pick's place is not in it.
        FILES.removeAt(1)
        (activity.supportFragmentManager.findFragmentByTag(ChooseVideoFragment.TAG) as ChooseVideoFragment).loadVideos()
        shadowOf(Looper.getMainLooper()).idle()
        // The reloaded list must be laid out again before its new view holders exist.
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.iv_thumb).performClick()
        activity.findViewById<android.view.View>(R.id.btn_import).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PlaybackActivity::class.java.name, started.component!!.className)
        // With b.mp4 gone, position 0 is a.mp4, and its path is handed to playback along with the
        // upload scene.
        assertEquals(FILES[0].first.path, started.getStringExtra("path"))
        assertEquals("baoliao", started.getStringExtra("upload_scene"))
        assertTrue(activity.isFinishing)
        FILES.clear()
    }

    @Test
    fun aWebPageOpensTheRecorderForItsLength() {
        // Exactly one router implementation must be registered. Its call starts the recorder
        // through the application context with the 30,000 ms limit and the file name.
        ServiceLoader.load(IShortVideoService::class.java).single().recordFreeShortVideo("langduzhe", 30_000, "a.mp4", "")
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(VideoRecordActivity::class.java.name, started.component!!.className)
        assertEquals(30_000L, started.getLongExtra("record_config_max_duration", 0))
        assertEquals("a.mp4", started.getStringExtra("file_name"))
        assertFalse(started.hasExtra("short_video_watermark"))
    }
}
