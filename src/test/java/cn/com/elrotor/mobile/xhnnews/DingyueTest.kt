/*
 * Tests the channel subscription screen against the test backend and the app's channel database.
 * setUp resets the backend's news data and runs sync, which loads the column list through
 * DingyueListModel and waits for onFinish. titles reads the saved order back through
 * CloudDingyueListModel. Views are found by walking the decor view for a TextView whose text or
 * content description matches, and tap requires exactly one match. tearDown clears the
 * NewsDBHelper singleton so each test opens its own database.
 */
package cn.com.elrotor.mobile.xhnnews

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.base.model.NoRefreshCallbackInterface
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueListModel
import cn.com.elrotor.mobile.xhnnews.dingyue.clouddingyue.CloudDingyueListModel
import cn.com.elrotor.mobile.xhnnews.dingyue.clouddingyue.DingyueActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.backend.Backend
import stubs.backend.NewsData
import testing.idleMainLooperUntil

@RunWith(RobolectricTestRunner::class)
class DingyueTest {
    /**
     * This is a getter, so each use reads the current test's application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Backend.start()
        NewsData.reset()
        sync()
    }

    private fun sync() {
        var done = false
        DingyueListModel().loadColumns(context, object : NoRefreshCallbackInterface<BaseBean> {
            override fun onSuccess(t: BaseBean) {}
            override fun onFailure(t: BaseBean) {}
            // Only onFinish ends the wait; the other callbacks do nothing.
            override fun onFinish() { done = true }
            override fun onNoRefresh() {}
        })
        idleMainLooperUntil { done }
    }

    @After
    fun tearDown() {
        // The helper keeps the first test's database open; each test has its own.
        NewsDBHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun titles() = CloudDingyueListModel.getLocalDingyueList(context).map { it.title }

    /**
     * A depth-first walk over the view tree. Matching on contentDescription finds a view by its
     * accessibility label, as with 上移财经.
     */
    private fun views(view: View, text: String): List<View> =
        if (view is TextView && (view.text == text || view.contentDescription == text)) listOf(view)
        else if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it), text) }
        else emptyList()

    /**
     * single() throws when no view or more than one view matches, so a tap cannot land on the
     * wrong view.
     */
    private fun tap(activity: DingyueActivity, text: String) = views(activity.window.decorView, text).single().performClick()

    @Test
    fun subscribingAndMovingAChannelUpIsKeptForTheNewsTab() {
        val activity = Robolectric.buildActivity(DingyueActivity::class.java).setup().get()
        tap(activity, "+ 财经")
        tap(activity, "上移财经")
        // Subscribing adds 财经 after 体育, and one move up places it between 科技 and 体育.
        assertEquals(listOf("推荐", "要闻", "本地", "视频", "科技", "财经", "体育"), titles())
        // A new page reads the same order back from the table.
        val again = Robolectric.buildActivity(DingyueActivity::class.java).setup().get()
        // The new page must offer 教育 but not 财经, because 财经 is now subscribed.
        assertEquals(1, views(again.window.decorView, "+ 教育").size)
        assertEquals(0, views(again.window.decorView, "+ 财经").size)
    }

    @Test
    fun theLastFiveChannelsCannotBeUnsubscribed() {
        val activity = Robolectric.buildActivity(DingyueActivity::class.java).setup().get()
        // Tapping a subscribed channel unsubscribes it, so six channels drop to five. The next tap
        // on 科技 is refused, the list stays the same and the toast gives the reason.
        tap(activity, "体育")
        assertEquals(5, titles().size)
        tap(activity, "科技")
        assertEquals(listOf("推荐", "要闻", "本地", "视频", "科技"), titles())
        assertEquals("请至少保留5个栏目", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aNewDefaultChannelTakesItsPlaceAmongTheUsersChannels() {
        val activity = Robolectric.buildActivity(DingyueActivity::class.java).setup().get()
        tap(activity, "+ 财经")
        @Suppress("UNCHECKED_CAST")
        (NewsData.CATEGORIES[0]["data"] as MutableList<Any>).add(Backend.map("menu_id", "9", "classid", "xinwen",
            "title", "新闻", "lbo", "", "class_type", "", "orders", 3, "flag", 0, "defult", 1))
        // After the sync, the new default channel with orders 3 sits between 要闻 and 本地. The user's
        // added 财经 moves to the end.
        sync()
        assertEquals(listOf("推荐", "要闻", "新闻", "本地", "视频", "科技", "体育", "财经"), titles())
    }
}
