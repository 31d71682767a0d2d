/*
 * Tests BaseMvvmRecyclerViewFragment's paging with a view model that records each page asked for
 * and is answered by hand. Each row is 100 px tall, so the 320×500 list shows five rows, and drag
 * sends a short upward swipe. The tests cover asking for the next page, the error and empty tips
 * with retry, and pull-up paging through the smart refresh layout.
 */
package cn.com.elrotor.mobile.base.recyclerview

import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.base.R
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.customview.IActionListener
import cn.com.elrotor.mobile.base.customview.IView
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A view model whose pages the test answers by hand. */
class PagesViewModel : MvvmBaseViewModel<BaseViewModel>() {
    val asked = ArrayList<Int>()
    override fun requestPage(page: Int) {
        asked.add(page)
    }

    /**
     * Hands the fragment a page of count blank items, together with whether more pages follow.
     */
    fun answer(page: Int, count: Int, hasNext: Boolean) = onPageLoaded(page, List(count) { BaseViewModel() }, hasNext)
    fun fail(message: String) = onLoadFailed(message)
}

class ItemView(context: Context) : TextView(context), IView<BaseViewModel> {
    override fun setData(data: BaseViewModel?) {
        text = "item"
    }
    override fun setStyle(pos: Int) {}
    override fun setActionListener(listener: IActionListener?) {}
    override fun onPause() {}
    override fun onResume() {}
    override fun onDestroy() {}
}

class ItemsAdapter : BaseRecyclerViewAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder<BaseViewModel>(ItemView(parent.context).apply { layoutParams = RecyclerView.LayoutParams(-1, 100) })
}

class PagesFragment(private val smart: Boolean = false) : BaseMvvmRecyclerViewFragment<PagesViewModel, ItemsAdapter>() {
    override fun getFragmentTag() = "pages"
    override fun createViewModel() = ViewModelProvider(this)[PagesViewModel::class.java]
    override fun createAdapter() = ItemsAdapter()
    /**
     * false builds the plain list; true builds the smart refresh layout used by the pull-up test.
     */
    override fun isSmartRefreshLayoutEnabled() = smart
}

@RunWith(RobolectricTestRunner::class)
class BaseMvvmRecyclerViewFragmentTest {
    private var fragment = PagesFragment()
    private lateinit var list: RecyclerView

    private fun start(smart: Boolean = false) {
        fragment = PagesFragment(smart)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment and creates its view before the recycler view is looked
        // up.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        list = fragment.requireView().findViewById(R.id.recyclerview)
    }

    private fun idle() {
        ShadowLooper.idleMainLooper()
        // Laid out at a fixed 320×500 after each idle, so the bound rows and scroll position
        // reflect any new items.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 500)
    }

    /** A finger drags the list (or the view given) up a little and lets go. */
    private fun drag(view: View = list) {
        val t = SystemClock.uptimeMillis()
        for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex()) {
            // The finger goes down at y 300, moves to 240 after 500 ms and lifts at 180 after 1000
            // ms: a 120 px upward drag that moves the content toward the end.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 500L, action, 100f, 300f - i * 60f, 0))
        }
        idle()
    }

    @Test
    fun theNextPageIsAskedWithinThreeItemsOfTheEndOnceAndNotAfterTheLast() {
        start()
        // Returns the instance the fragment created in createViewModel, since both calls use the
        // fragment as owner.
        val vm = ViewModelProvider(fragment)[PagesViewModel::class.java]
        vm.refresh()
        vm.answer(1, 20, true)
        idle()
        assertEquals(20, list.adapter!!.itemCount)

        drag() // five rows shown: far from the end
        assertEquals(listOf(1), vm.asked)

        // Jumping to the last row puts the end in view, so the next drag asks for page 2.
        list.scrollToPosition(19)
        idle()
        drag()
        drag() // page 2 is on its way: not asked again
        assertEquals(listOf(1, 2), vm.asked)

        vm.answer(2, 5, false)
        idle()
        assertEquals(25, list.adapter!!.itemCount)
        list.scrollToPosition(24)
        idle()
        drag()
        // hasNext was false, so even at the last row a drag asks for nothing more.
        assertEquals(listOf(1, 2), vm.asked)
    }

    @Test
    fun aFailureWithNothingShownOffersARetryThatRefreshes() {
        start()
        val vm = ViewModelProvider(fragment)[PagesViewModel::class.java]
        vm.refresh()
        vm.fail("网络错误")
        idle()
        val error = fragment.requireView().findViewById<View>(R.id.tips_error)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("网络错误", fragment.requireView().findViewById<TextView>(R.id.tips_error_text).text.toString())

        error.performClick()
        // The retry refreshes, which asks for page 1 a second time.
        assertEquals(listOf(1, 1), vm.asked)
        vm.answer(1, 0, false)
        idle()
        // An empty first page with no more to come shows the empty tip.
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.tips_empty).visibility)
    }

    @Test
    fun withTheRefreshLayoutPullingUpAtTheEndAsksTheNextPageUntilTheLast() {
        start(smart = true)
        val vm = ViewModelProvider(fragment)[PagesViewModel::class.java]
        val smartLayout = fragment.requireView().findViewById<View>(R.id.smartLayout)
        vm.refresh()
        vm.answer(1, 3, true)
        idle()
        // Three rows do not fill the list, yet pulling up the refresh layout asks for page 2.
        drag(smartLayout)
        assertEquals(listOf(1, 2), vm.asked)

        vm.answer(2, 2, false)
        idle()
        assertEquals(5, list.adapter!!.itemCount)
        drag(smartLayout)
        // After the last page, pulling up asks for nothing more.
        assertEquals(listOf(1, 2), vm.asked)
    }
}
