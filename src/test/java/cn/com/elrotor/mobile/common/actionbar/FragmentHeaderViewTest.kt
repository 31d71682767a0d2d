/*
 * Builds FragmentHeaderView from a FragmentHeaderViewModel and checks how it works with a
 * ViewPager, and how it changes without the action bar. header() sets the model's flag, config
 * array resource and title before the view is constructed, so the view reads them when it is
 * created. The first test puts the header and pager in the content view before setViewPager. It
 * takes the tab strip as the first child of tabLayout and checks selection both ways: a tab click
 * moves the pager, and a pager move selects the tab.
 */
package cn.com.elrotor.mobile.common.actionbar

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.mobile.common.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FragmentHeaderViewTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    private fun header(showActionBar: Boolean = true) = FragmentHeaderView(activity, FragmentHeaderViewModel().apply {
        this.showActionBar = showActionBar
        actionBarParams.configArrayRes = R.array.action_bar_config_for_news_tabs
        actionBarParams.title = "新闻"
    })

    /**
     * Three pages whose titles become the tab labels; each page is a TextView added to the
     * container and returned as the key object that isViewFromObject compares.
     */
    private val pages = object : PagerAdapter() {
        override fun getCount() = 3
        override fun getPageTitle(position: Int) = listOf("推荐", "要闻", "本地")[position]
        override fun isViewFromObject(view: View, item: Any) = view == item
        override fun instantiateItem(container: ViewGroup, position: Int) = TextView(activity).also { container.addView(it) }
        override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
    }

    @Test
    fun theTabsFollowThePagerAndTheSubscribeButtonAnswers() {
        val header = header()
        val pager = ViewPager(activity).apply { id = View.generateViewId(); adapter = pages }
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(header)
            addView(pager)
        })
        assertEquals("新闻", header.actionBar!!.findViewById<TextView>(R.id.action_bar_title).text)

        header.tabLayout.setViewPager(pager)
        val tabs = header.tabLayout.getChildAt(0) as ViewGroup
        assertEquals(listOf("推荐", "要闻", "本地"), (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text })
        tabs.getChildAt(2).performClick()
        assertEquals(2, pager.currentItem)
        assertTrue(tabs.getChildAt(2).isSelected)
        // Setting currentItem directly must move the selection from tab 2 to tab 1, so the strip
        // follows the pager as well as clicks.
        pager.currentItem = 1
        assertTrue(tabs.getChildAt(1).isSelected)
        assertFalse(tabs.getChildAt(2).isSelected)

        var subscribeTaps = 0
        header.btnDingyue.setOnClickListener { subscribeTaps++ }
        header.btnDingyue.performClick()
        assertEquals(1, subscribeTaps)
    }

    @Test
    fun withoutTheActionBarTheSubscribeButtonHidesAndTheTabsReachTheEdge() {
        val header = header(showActionBar = false)
        assertEquals(View.GONE, header.btnDingyue.visibility)
        // With the action bar hidden, tabLayout has no end margin, so the tabs extend to the
        // header's end edge.
        assertEquals(0, (header.tabLayout.layoutParams as ViewGroup.MarginLayoutParams).marginEnd)
    }
}
