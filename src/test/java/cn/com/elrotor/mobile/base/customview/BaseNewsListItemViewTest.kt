/*
 * Tests BaseNewsListItemView through SwipeItem, built with the swipe flag set to true over a
 * layout from the base module. One test checks that the bound root sits inside the swipe menu,
 * that a root click reaches both the action listener and onRootClick, and that the right area
 * posts a removal event. The other checks the read-count step of updateViews and serialization of
 * CommonBottomViewModel.
 */
package cn.com.elrotor.mobile.base.customview

import android.app.Activity
import android.view.View
import android.widget.TextView
import cn.com.elrotor.composebase.newslist.basenewslist.events.receive.RemoveRecyclerviewItemEvent
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.R
import cn.com.elrotor.mobile.base.databinding.FragmentBaseRecyclerviewBinding
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** An item over a bound layout of the base, with the swipe menu. */
class SwipeItem(activity: Activity) : BaseNewsListItemView<FragmentBaseRecyclerviewBinding, BaseViewModel>(activity, true) {
    val clicks = ArrayList<View>()
    override fun setViewLayoutId() = R.layout.fragment_base_recyclerview
    override fun onRootClick(v: View) {
        clicks.add(v)
    }
    /**
     * Left empty: the test needs only the base class's binding and click handling.
     */
    override fun setDataToView(s: BaseViewModel) {}
}

@RunWith(RobolectricTestRunner::class)
class BaseNewsListItemViewTest {
    private val removed = ArrayList<RemoveRecyclerviewItemEvent>()
    /**
     * A fresh item for each test, since JUnit builds a new test instance for every test method.
     */
    private val item = SwipeItem(Robolectric.buildActivity(Activity::class.java).setup().get())

    @Subscribe
    fun onRemove(event: RemoveRecyclerviewItemEvent) {
        removed.add(event)
    }

    @After
    fun reset() = RxBus.getInstance().unregister(this)

    @Test
    fun theItemSitsInTheSwipeMenuWhoseDeleteAreaAsksToRemoveIt() {
        RxBus.getInstance().register(this)
        val model = BaseViewModel()
        var acted: BaseViewModel? = null
        item.setActionListener { _, viewModel -> acted = viewModel }
        item.setData(model)

        // R.id.main is the bound root's direct parent, so the binding is placed inside the swipe
        // menu's main area.
        assertSame(item.findViewById<View>(R.id.main), item.dataBinding.root.parent)
        item.dataBinding.root.performClick()
        assertSame(model, acted)
        assertEquals(listOf(item.dataBinding.root), item.clicks)

        // R.id.right is the delete area: one click posts one removal event, received because this
        // test registered on RxBus.
        item.findViewById<View>(R.id.right).performClick()
        assertEquals(1, removed.size)
    }

    @Test
    fun aPositiveReadCountGoesUpByOneAndZeroStays() {
        val bottom = CommonBottomViewModel()
        val shown = TextView(item.context)
        bottom.readNumber.value = "12"
        // A count of "12" becomes "13", written both to the model and to the given TextView.
        item.updateViews(bottom, shown)
        assertEquals("13", bottom.readNumber.value)
        assertEquals("13", shown.text.toString())

        bottom.readNumber.value = "0"
        item.updateViews(bottom, shown)
        assertEquals("0", bottom.readNumber.value)

        // Passed as a Serializable, the model keeps its count.
        bottom.readNumber.value = "12"
        // Serialized while the count is back at 12, so 13 after addReadNumber shows that the
        // restored copy kept its value and a working counter.
        val bytes = java.io.ByteArrayOutputStream().also { out -> java.io.ObjectOutputStream(out).use { it.writeObject(bottom) } }.toByteArray()
        val restored = java.io.ObjectInputStream(bytes.inputStream()).readObject() as CommonBottomViewModel
        restored.addReadNumber()
        assertEquals("13", restored.readNumber.value)
    }
}
