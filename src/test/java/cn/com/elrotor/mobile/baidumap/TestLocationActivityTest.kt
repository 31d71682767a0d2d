/*
 * Tests TestLocationActivity's city list. Picking a city stores the city and its coordinates,
 * posts a LocationSuccessEvent on RxBus, sets BaseApplication.isTestLocation, shows a toast and
 * finishes. A web page then gets the picked city through getLocationInfo. The test class
 * subscribes itself to the bus, and reset undoes the global state after each test.
 */
package cn.com.elrotor.mobile.baidumap

import android.Manifest
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData
import cn.com.elrotor.mobile.common.rxbusevent.LocationSuccessEvent
import com.elrotor.xhn.social_sdk_library.WebPageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.Backend
import stubs.backend.WebPages
import testing.idleMainLooperUntil

@RunWith(RobolectricTestRunner::class)
class TestLocationActivityTest {
    /**
     * Filled by onLocation, which only runs while the test class is registered on RxBus.
     */
    private val events = ArrayList<String>()

    @Subscribe
    fun onLocation(event: LocationSuccessEvent) {
        // The location is stored before the event goes out.
        events.add(SharedPreferencesTools.getLocationAddress()[0])
    }

    @After
    fun reset() {
        RxBus.getInstance().unregister(this)
        // Static state that outlives a single test, so it is put back for the tests that follow.
        BaseApplication.isTestLocation = false
        // No located district for the next tests (the live data cannot go back to holding no value).
        ChangeCityColumnLiveData.getInstance().value = ChangeCityColumnLiveData.CityAndDistrict("", null)
    }

    @Test
    fun pickingACityStoresItTellsTheBusAndCloses() {
        RxBus.getInstance().register(this)
        // setup runs the activity through create, start and resume, so the list is bound and
        // filled.
        val activity = Robolectric.buildActivity(TestLocationActivity::class.java).setup().get()
        val list = activity.binding.recyclerView
        assertEquals(17, list.adapter!!.itemCount)
        // The list is measured and laid out 2000 px tall so the first rows get view holders;
        // without a layout, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 320, 2000)

        // No looper is idled, so everything below is checked straight after the click.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        assertEquals(listOf("株洲"), events)
        assertEquals("株洲", SharedPreferencesTools.getRealCtiy(activity))
        assertEquals(listOf("27.828543989636817", "113.14374999999997"), SharedPreferencesTools.getLocation(activity).toList())
        assertTrue(BaseApplication.isTestLocation)
        assertEquals("当前位置切换到株洲", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    /** The bridge's getLocationInfo, with the location permission given, hands the page the picked city. */
    @Test
    fun aWebPageAskingForTheLocationGetsThePickedCity() {
        Backend.start()
        val list = Robolectric.buildActivity(TestLocationActivity::class.java).setup().get().binding.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 320, 2000)
        // Row 2 picks 湘潭, the city the page's title must then show.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val intent = Intent(RuntimeEnvironment.getApplication(), WebPageActivity::class.java).putExtra("url", WebPages.url("location"))
        val page = Robolectric.buildActivity(WebPageActivity::class.java, intent).setup().get()
        val title = page.findViewById<TextView>(com.elrotor.xhn.social_sdk_library.R.id.web_page_title)
        // The title is the only output checked, and it must read 位置 · 湘潭 once the page has
        // received the city.
        idleMainLooperUntil { title.text == "位置 · 湘潭" }
    }
}
