/*
 * Checks which screen IntentUtil.route opens for a BaseRouter, reading the result as the next
 * activity the application shadow recorded as started. route() fills fixed ids and a title,
 * applies newsType and isAtlas, then lets each case adjust the router; a null result means nothing
 * was started. The first test covers choice by newsType and the second covers choice by isAtlas
 * when newsType is null. The last covers the witness case and the case where route posts an event
 * instead of starting a screen.
 */
package cn.com.elrotor.mobile.common.router

import android.content.Intent
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.customview.NewsType
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.beans.videos.BenVideoDetailParams
import cn.com.elrotor.mobile.common.router.search.SearchKeywordUtil
import cn.com.elrotor.mobile.common.rxbusevent.JumpXiangWenEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class IntentUtilTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * isAtlas defaults to -1 and newsType to null; setUp runs after the fixed fields, so it can
     * override them, as the isAtlas 15 case does with columnId.
     */
    private fun route(newsType: NewsType? = null, isAtlas: Int = -1, setUp: BaseRouter.() -> Unit = {}): Intent? {
        IntentUtil.route(app, BaseRouter().apply {
            this.newsType = newsType
            this.isAtlas = isAtlas
            newsId = "n1"
            classId = "c1"
            title = "标题"
            setUp()
        })
        // nextStartedActivity removes the intent it returns, so each call sees only what this
        // route started.
        return shadowOf(app).nextStartedActivity
    }

    private fun Intent.screen() = component!!.className

    @Test
    fun eachNewsTypeOpensItsScreen() {
        assertEquals(Screens.ZHUANTI, route(NewsType.ZHUANTI)!!.screen())
        // TUJI opens the news detail screen, passing newsId as ID and the router's url as url.
        route(NewsType.TUJI) { url = "http://x/1" }!!.let {
            assertEquals(Screens.NEWS_DETAIL, it.screen())
            assertEquals("n1", it.getStringExtra("ID"))
            assertEquals("http://x/1", it.getStringExtra("url"))
        }
        route(NewsType.SHORT_VIDEO)!!.let {
            assertEquals(Screens.VIDEO_DETAIL, it.screen())
            // Video parameters travel as one JSON string under params: here videoId is the news
            // id, single is false and fromNewsList is true.
            val params = GsonUtils.fromJson(it.getStringExtra("params"), BenVideoDetailParams::class.java)
            assertEquals(listOf("n1", false, true), listOf(params.videoId, params.single, params.fromNewsList))
        }
        // A collection id sends videos and news alike to the collection player.
        route(NewsType.NORMAL_NEWS) { collection_id = "k9" }!!.let {
            assertEquals(Screens.VIDEO_COLLECTION, it.screen())
            assertEquals("k9", GsonUtils.fromJson(it.getStringExtra("params"), BenVideoDetailParams::class.java).collectionId)
        }
        route(NewsType.VOTE)!!.let {
            assertEquals(Screens.NEWS_DETAIL, it.screen())
            assertEquals(NewsType.VOTE, it.getSerializableExtra("newsType"))
        }
        // VIDEO_COLLECTION without a collection id starts nothing, and a LINK with an empty url
        // starts nothing either.
        assertNull(route(NewsType.VIDEO_COLLECTION))
        assertEquals("http://x/h5", route(NewsType.H5) { url = "http://x/h5" }!!.getStringExtra("url"))
        assertNull(route(NewsType.LINK) { url = "" })
    }

    @Test
    fun withoutNewsTypeIsAtlasChoosesTheScreen() {
        // isAtlas 33 opens the column screen with a fixed title and passes the router's classId as
        // columnId.
        route(isAtlas = 33)!!.let {
            assertEquals(Screens.COLUMN, it.screen())
            assertEquals("党报头版", it.getStringExtra("title"))
            assertEquals("c1", it.getStringExtra("columnId"))
        }
        // Other values: 1 passes the news id as ID, 2 opens ZHUANTI, 7 and an unknown 99 open the
        // web page with the router's url, and 20 passes the news id as topicId.
        assertEquals("n1", route(isAtlas = 1)!!.getStringExtra("ID"))
        assertEquals(Screens.ZHUANTI, route(isAtlas = 2)!!.screen())
        route(isAtlas = 7) { url = "http://x/link" }!!.let {
            assertEquals(Screens.WEB_PAGE, it.screen())
            assertEquals("http://x/link", it.getStringExtra("url"))
        }
        assertEquals(Screens.NEWS_DETAIL, route(isAtlas = 14)!!.screen())
        assertEquals("推荐视频", route(isAtlas = 4)!!.getStringExtra("title"))
        assertEquals("xhn_2736", route(isAtlas = 15) { columnId = "xhn_2736" }!!.getStringExtra("columnId"))
        assertEquals(Screens.COLUMN, route(isAtlas = 17)!!.screen())
        assertEquals("n1", route(isAtlas = 20)!!.getStringExtra("topicId"))
        assertEquals(Screens.WEB_PAGE, route(isAtlas = 99) { url = "http://x/other" }!!.screen())
    }

    @Test
    fun theKeywordHighlightOfNoTextIsEmpty() {
        // A null text gives an empty result rather than failing.
        assertEquals("", SearchKeywordUtil.highlightKeyword("湘", null).toString())
    }

    @Test
    fun witnessVideoAndXiangWen() {
        val witness = Witness().apply { id = "w1" }
        // isAtlas 21 parses witnessJson and passes a list holding that one Witness, with the index
        // as the string "0".
        route(isAtlas = 21) { witnessJson = GsonUtils.toJson(witness) }!!.let {
            assertEquals(Screens.WITNESS_DETAIL, it.screen())
            assertEquals("0", it.getStringExtra("index"))
            assertEquals("w1", (it.getSerializableExtra("videoList") as ArrayList<*>).filterIsInstance<Witness>().single().id)
        }
        // Without witnessJson nothing starts and a toast reports the error instead.
        assertNull(route(isAtlas = 21))
        assertEquals("视频数据出错", ShadowToast.getTextOfLatestToast())

        var jumps = 0
        val subscriber = object {
            @Subscribe
            fun onJump(event: JumpXiangWenEvent) {
                jumps++
            }
        }
        // isAtlas 11 starts nothing and posts one JumpXiangWenEvent; the finally block unregisters
        // the subscriber so a failed assert does not leave it on the shared bus.
        RxBus.getDefault().register(subscriber)
        try {
            assertNull(route(isAtlas = 11))
            assertEquals(1, jumps)
        } finally {
            RxBus.getDefault().unregister(subscriber)
        }
    }
}
