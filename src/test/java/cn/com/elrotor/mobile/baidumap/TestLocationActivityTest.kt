package cn.com.elrotor.mobile.baidumap

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.LocationSuccessEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TestLocationActivityTest {
    private val events = ArrayList<String>()

    @Subscribe
    fun onLocation(event: LocationSuccessEvent) {
        // The location is stored before the event goes out.
        events.add(SharedPreferencesTools.getLocationAddress()[0])
    }

    @After
    fun reset() {
        RxBus.getInstance().unregister(this)
        BaseApplication.isTestLocation = false
    }

    @Test
    fun pickingACityStoresItTellsTheBusAndCloses() {
        RxBus.getInstance().register(this)
        val activity = Robolectric.buildActivity(TestLocationActivity::class.java).setup().get()
        val list = activity.binding.recyclerView
        assertEquals(17, list.adapter!!.itemCount)
        list.measure(0, 0)
        list.layout(0, 0, 320, 2000)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        assertEquals(listOf("株洲"), events)
        assertEquals("株洲", SharedPreferencesTools.getRealCtiy(activity))
        assertEquals(listOf("27.828543989636817", "113.14374999999997"), SharedPreferencesTools.getLocation(activity).toList())
        assertTrue(BaseApplication.isTestLocation)
        assertEquals("当前位置切换到株洲", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
