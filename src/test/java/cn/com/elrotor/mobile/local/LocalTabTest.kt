/*
 * Robolectric tests of the local tab, run either through the real app opened from the splash
 * screen or by calling the shared channel model directly. Backend.start serves the city and
 * channel lists from LocalData, and tests change LocalData to mimic backend changes and errors.
 * UserChannelsInstance, ChangeCityColumnLiveData and the selection popup are process-wide, so
 * whatever one test leaves in them would leak into the next. tearDown puts every one of them back,
 * which is why tests can assume an empty model and no located district.
 */
package cn.com.elrotor.mobile.local

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.mobile.baidumap.TestLocationActivity
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.splashactivity.SplashActivity
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent.JumpToNavigationItemPageIndexEvent
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData
import cn.com.elrotor.mobile.local.api.beans.LocalChannelsBean
import cn.com.elrotor.mobile.local.citychanneledit.CityChannelEditActivity
import cn.com.elrotor.mobile.local.home.LocalHomeFragment
import cn.com.elrotor.mobile.local.home.model.UserChannelsInstance
import cn.com.elrotor.mobile.local.home.utils.RelatedUtil
import cn.com.elrotor.mobile.local.localselection.LocalSelectionPopupWindow
import com.lxj.xpopup.core.BasePopupView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.LocalData
import testing.idleMainLooperUntil
import testing.resumeComposeDispatcher
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LocalTabTest {
    /**
     * Every test gets a launched SplashActivity, including the tests that only drive the model or
     * their own activities.
     */
    @get:Rule
    val rule = createAndroidComposeRule<SplashActivity>()

    @Before
    fun setUp() {
        resumeComposeDispatcher()
        Backend.start()
    }

    @After
    fun tearDown() {
        // Undoes the test edits to the stub data: the removed "data" key, the replaced channel
        // list and the forced citiesError.
        LocalData.reset()
        // getInstance(activity) keeps one popup for the process. Releasing it stops a popup built
        // for this test's activity from being reused by the next test.
        LocalSelectionPopupWindow.release()
        // No located district (the live data cannot go back to holding no value).
        ChangeCityColumnLiveData.getInstance().value = ChangeCityColumnLiveData.CityAndDistrict("", null)
        // Drops the counting observer added in the picker test, along with any observers the app
        // registered.
        UserChannelsInstance.deleteObservers()
        UserChannelsInstance.cities.clear()
        UserChannelsInstance.classIdToChannelsMap.clear()
        UserChannelsInstance.defaultChangshaCity = null
        // Assumes the ordered data object still exists after every test; it is emptied rather than
        // replaced.
        UserChannelsInstance.userOrderedLocalData!!.apply { classId = null; cityName = null; classIdToChannelsMap.clear() }
    }

    /**
     * Loads the model without opening the tab. The default 长沙 city becoming non-null is the signal
     * that the city list has arrived.
     */
    private fun loadCities() {
        UserChannelsInstance.refreshHomeModel()
        idleMainLooperUntil { UserChannelsInstance.defaultChangshaCity != null }
    }

    /**
     * A null channel list fails here with a NullPointerException rather than an assertion message.
     */
    private fun titles(channels: List<LocalChannelsBean.Channel>?) = channels!!.map { it.title }

    @Test
    fun theMainPageLocalTabShowsTheCityAndItsChannels() {
        rule.onNodeWithText("同意").performClick()
        rule.onNodeWithText("本地").performClick()
        rule.waitForIdle()
        // The tab layout's first child holds the tab views. Waiting for 4 of them means the city
        // tab and its three channel tabs are built, and a missing layout simply counts as not
        // ready yet.
        idleMainLooperUntil { rule.activity.findViewById<ViewGroup?>(R.id.tab_layout)?.let { (it.getChildAt(0) as ViewGroup).childCount == 4 } == true }

        assertEquals("长沙", rule.activity.findViewById<TextView>(R.id.city_name).text)
        val tabs = rule.activity.findViewById<ViewGroup>(R.id.tab_layout).getChildAt(0) as ViewGroup
        assertEquals(listOf("长沙", "芙蓉", "天心", "岳麓"), (0 until 4).map { tabs.getChildAt(it).findViewById<TextView>(R.id.custom_tab_title).text })

        // A reload whose city comes without channels leaves the tabs as they were.
        LocalData.CITIES[0].remove("data")
        UserChannelsInstance.refreshHomeModel()
        idleMainLooperUntil { UserChannelsInstance.getChannels("1001") == null }
        assertEquals(4, cityView<ViewPager>(R.id.view_pager)!!.adapter!!.count)
    }

    @Test
    fun theCountyPageIsJumpedToAfterTheTabsViewWasRebuilt() {
        rule.onNodeWithText("同意").performClick()
        rule.onNodeWithText("本地").performClick()
        rule.waitForIdle()
        val fragments = rule.activity.supportFragmentManager
        val home = fragments.fragments.single { it is LocalHomeFragment }
        // Detaching and re-attaching the fragment synchronously destroys and recreates its view.
        // The jump event posted afterwards must therefore reach the new pager, not the old one.
        rule.runOnUiThread {
            fragments.beginTransaction().detach(home).commitNow()
            fragments.beginTransaction().attach(home).commitNow()
        }
        RxBus.getInstance().post(JumpToNavigationItemPageIndexEvent("4", 1))
        // Runs the main-looper tasks that fall due within 100 ms, so the delayed handling of the
        // jump event can run before the check.
        idleFor(100)
        assertEquals(1, home.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem)
    }

    @Test
    fun choosingACityInThePickerGivesItsChannels() {
        loadCities()
        assertEquals(listOf("长沙", "株洲", "湘潭"), UserChannelsInstance.getCachedCities().map { it.title })
        assertEquals(listOf("长沙", "芙蓉", "天心", "岳麓"), titles(UserChannelsInstance.userOrderedLocalData!!.getChannels()))
        var notified = 0
        // Counts notifications to check that one pick notifies exactly once.
        UserChannelsInstance.addObserver { _, _ -> notified++ }
        // A bare activity hosts the popup, so no app screen is involved.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val popup = LocalSelectionPopupWindow.getInstance(activity)
        popup.showAsDropDown(activity.window.decorView)
        // Position 1 in the cached city order (长沙, 株洲, 湘潭) is 株洲.
        popup.contentView.findViewById<GridView>(R.id.local_city_grid).performItemClick(null, 1, 1)

        assertFalse(popup.isShowing)
        assertEquals(1, notified)
        assertEquals("株洲", UserChannelsInstance.userOrderedLocalData!!.getCityName())
        assertEquals(listOf("株洲", "天元"), titles(UserChannelsInstance.userOrderedLocalData!!.getChannels()))
    }

    @Test
    fun aSavedChannelOrderIsMergedWithANewerList() {
        loadCities()
        val activity = Robolectric.buildActivity(CityChannelEditActivity::class.java).setup().get()
        val list = activity.findViewById(R.id.city_channel_edit_list) as ListView
        // Each row is built fresh by getView, and its "up" button is tapped. Start: 长沙, 芙蓉, 天心,
        // 岳麓. Moving row 3 up gives 长沙, 芙蓉, 岳麓, 天心, and moving row 2 up then gives 长沙, 岳麓, 芙蓉, 天心.
        for (position in listOf(3, 2)) list.adapter.getView(position, null, list).findViewById<View>(R.id.city_channel_up).performClick()
        activity.findViewById(R.id.city_channel_edit_done).performClick()

        // The backend drops 天心 and adds 雨花; the saved order (read back from the preferences) keeps the user's places.
        @Suppress("UNCHECKED_CAST")
        val channels = LocalData.CITIES[0]["data"] as List<Map<String, Any>>
        LocalData.CITIES[0]["data"] = channels.filter { it["title"] != "天心" } + mapOf("classid" to "100105", "title" to "雨花")
        UserChannelsInstance.refreshHomeModel()
        // Waits until the model holds the new backend list, with 雨花 appended last. Only then is
        // the saved order merged into it.
        idleMainLooperUntil { UserChannelsInstance.getChannels("1001")!!.size == 4 && UserChannelsInstance.getChannels("1001")!![3].title == "雨花" }
        // Merging 长沙, 岳麓, 芙蓉, 天心 with the new list drops the missing 天心 and appends the new 雨花.
        UserChannelsInstance.loadUserOrderedData()

        assertEquals(listOf("长沙", "岳麓", "芙蓉", "雨花"), titles(UserChannelsInstance.userOrderedLocalData!!.getChannels()))
    }

    /**
     * Popup views are expected to be attached as direct children of the decor view. An empty
     * result means no popup is showing.
     */
    private fun popups(activity: ComponentActivity) = (activity.window.decorView as ViewGroup).let { decor ->
        (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<BasePopupView>()
    }

    private fun tapRow(popup: BasePopupView, text: String) {
        // Depth-first search for the first TextView whose text matches exactly. A missing row
        // fails with a NullPointerException.
        fun find(view: View): View? = if (view is TextView && view.text == text) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        find(popup)!!.performClick()
    }

    @Test
    fun theRelatedChannelChoiceIsStoredOncePerLocatedChannel() {
        loadCities()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val selected = mutableListOf<String>()
        // From the assertions below, the class ids are 芙蓉 100102, 天心 100103 and 岳麓 100104.
        ChangeCityColumnLiveData.getInstance().value = ChangeCityColumnLiveData.CityAndDistrict("长沙市", "芙蓉区")

        // Located in 芙蓉: it is selected, and the dialog offers it with its related 天心.
        RelatedUtil.promptRelatedChannel(activity) { selected += it }
        // The first call reports 100102 for the located district right away. Tapping 天心 then adds
        // 100103, and the second call reports 100103 again without showing a dialog.
        tapRow(popups(activity).single(), "天心")
        RelatedUtil.promptRelatedChannel(activity) { selected += it }
        assertEquals(listOf("100102", "100103", "100103"), selected)
        assertEquals(0, popups(activity).size)

        // Located in 岳麓, the user cancels: 岳麓 stays selected and the dialog is not shown again.
        ChangeCityColumnLiveData.getInstance().value = ChangeCityColumnLiveData.CityAndDistrict("长沙市", "岳麓区")
        selected.clear()
        RelatedUtil.promptRelatedChannel(activity) { selected += it }
        // Cancel reports nothing more, so each call yields only 100104, once per call.
        tapRow(popups(activity).single(), "取消")
        RelatedUtil.promptRelatedChannel(activity) { selected += it }
        assertEquals(listOf("100104", "100104"), selected)
        assertEquals(0, popups(activity).size)
    }

    /**
     * Looks through the parent of tab_layout_container, so it finds sibling views such as the
     * error tip and the pager. It returns null until that container exists, which lets the waits
     * keep polling.
     */
    private fun <T : View> cityView(id: Int): T? = rule.activity.findViewById<View?>(R.id.tab_layout_container)?.let { (it.parent as View).findViewById(id) }

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun aCityListErrorShowsTheTipWhoseRetryLoadsTheList() {
        // The stub fails the city list request with this message, and the error tip is expected to
        // show it verbatim.
        LocalData.citiesError = "城市列表暂不可用"
        rule.onNodeWithText("同意").performClick()
        rule.onNodeWithText("本地").performClick()
        rule.waitForIdle()
        idleMainLooperUntil { cityView<TextView>(R.id.tips_error_text)?.isShown == true }
        assertEquals("城市列表暂不可用", cityView<TextView>(R.id.tips_error_text)!!.text.toString())
        // The channel-sort icon opens nothing while no channel is known.
        cityView<View>(R.id.iv_dingyue)!!.performClick()
        // Sorting needs a known channel, so tapping the icon must not start any activity.
        assertNull(shadowOf(rule.activity).nextStartedActivity)

        LocalData.citiesError = null
        // With the error cleared, tapping the tip retries the request. The wait below expects the
        // full 4 pages, and the check after it expects the loading view to be hidden.
        cityView<View>(R.id.tips_error)!!.performClick()
        idleMainLooperUntil { cityView<ViewPager>(R.id.view_pager)!!.adapter?.count == 4 }
        assertFalse(cityView<View>(R.id.tips_loading)!!.isShown)
    }

    /** Picks 长沙 (岳麓区) on the test location screen. */
    private fun pickChangsha() {
        val list = Robolectric.buildActivity(TestLocationActivity::class.java).setup().get().binding.recyclerView
        // Robolectric doesn't lay views out unless asked. Without measure and layout the list has
        // no view holder at position 0 to click.
        list.measure(0, 0)
        list.layout(0, 0, 320, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    /** The located 岳麓 is offered with its related 芙蓉; choosing 芙蓉 shows its page. */
    private fun chooseFurongInThePrompt() {
        // Moves the clock 100 ms on each poll until the prompt popup is attached to the app's
        // activity.
        idleMainLooperUntil { idleFor(100); popups(rule.activity).isNotEmpty() }
        tapRow(popups(rule.activity).single(), "芙蓉")
        idleFor(100)
        // Page 1 is 芙蓉, next after the 长沙 city page.
        assertEquals(1, cityView<ViewPager>(R.id.view_pager)!!.currentItem)
    }

    @Test
    fun aLocationPickedOnTheTestScreenIsOfferedWhenTheTabOpens() {
        rule.onNodeWithText("同意").performClick()
        // The cities load and the location is picked before the tab opens, so the prompt must come
        // from a location stored before the tab existed.
        loadCities()
        pickChangsha()
        rule.onNodeWithText("本地").performClick()
        rule.waitForIdle()
        chooseFurongInThePrompt()
    }

    @Test
    fun aLocationPickedWhileTheTabIsOpenIsOffered() {
        rule.onNodeWithText("同意").performClick()
        rule.onNodeWithText("本地").performClick()
        rule.waitForIdle()
        // Waits for the tab to be filled, so the pick arrives while the tab is already open.
        idleMainLooperUntil { cityView<ViewPager>(R.id.view_pager)?.adapter?.count == 4 }
        pickChangsha()
        chooseFurongInThePrompt()
    }
}
