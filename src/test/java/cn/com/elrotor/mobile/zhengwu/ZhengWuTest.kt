/*
 * Tests the services module against the backend started before each test. It covers the panel
 * presenter filling a recording view, and the sub-column model that answers from the database
 * cache at once and then rewrites it. It also covers the complaint screen started through the
 * service lookup, and the linked car-number picker. tearDown resets the backend's ZhengWu data and
 * empties the SubColumn table, so cached columns from one test never reach the next.
 */
package cn.com.elrotor.mobile.zhengwu

import android.app.Activity
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.common.beans.subcolumn.SubColumnPackage
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.common.db.tables.SubColumn
import cn.com.elrotor.mobile.common.spi.SPIInstance
import cn.com.elrotor.mobile.zhengwu.tousu.TouSuBaoLiaoActivity
import cn.com.elrotor.mobile.zhengwu.widget.addressPicker.picker.CarNumberPicker
import cn.com.elrotor.mobile.zhengwu.widget.addressPicker.picker.LinkagePicker
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.AppentrancePackage
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.IWenZhengItemContract
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZPackage
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.model.SubColumnModel
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.presenter.IWenZhengPresenter
import com.j256.ormlite.dao.RuntimeExceptionDao
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.ZhengWuData
import testing.idleMainLooperUntil

@RunWith(RobolectricTestRunner::class)
class ZhengWuTest {
    /**
     * This is a getter rather than a stored value, so each use reads the application of the test
     * that is currently running.
     */
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * The cast is unchecked, so a DAO of another type would fail only at its first use. It gives
     * the tests typed create, delete and queryBuilder calls on SubColumn rows.
     */
    @Suppress("UNCHECKED_CAST")
    private val columnDao get() = NewsDBHelper.getInstance(context).getDao(SubColumn::class.java) as RuntimeExceptionDao<SubColumn, Int>

    @Before
    fun setUp() {
        Backend.start()
    }

    @After
    fun tearDown() {
        ZhengWuData.reset()
        // Deleting every row keeps sub-columns cached by one test out of the cache that the next
        // test reads.
        columnDao.delete(columnDao.queryForAll())
    }

    /** The panel's view: records what the presenter shows. */
    private class PanelView : IWenZhengItemContract.View {
        var entrances: AppentrancePackage? = null
        var banner: List<News_ad>? = null
        var noData = false
        override fun showLoading(isShow: Boolean) {}
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun onNoData() { noData = true }
        override fun onNoMore() {}
        override fun onWZPackageFailed(message: String?) {}
        override fun showErrorMessage(message: String?) {}
        override fun showWZData(sections: List<WZPackage.Section>?) {}
        /**
         * The list is copied, so later changes made by the presenter cannot alter what the test
         * asserts.
         */
        override fun showBanner(ads: List<News_ad>?) { banner = ArrayList(ads!!) }
        override fun showAppentrances(appentrancePackage: AppentrancePackage?) { entrances = appentrancePackage }
    }

    @Test
    fun theServicesPanelLoadsEntrancesAndBannersFromTheBackend() {
        val view = PanelView()
        // The channel name "zhengwu" selects which entrances and banner the backend returns.
        val presenter = IWenZhengPresenter(view, "zhengwu")
        presenter.loadPoliticsEntrances(context)
        presenter.refreshBanner()
        // Both loads answer asynchronously and in either order, so the looper runs until both
        // fields are set.
        idleMainLooperUntil { view.entrances != null && view.banner != null }
        assertEquals(listOf("社保查询", "公积金"), view.entrances!!.data.map { it.title })
        assertEquals(listOf("政务服务周"), view.banner!!.map { it.ADName })
    }

    @Test
    fun aChannelWithoutBannerAdsShowsTheEmptyState() {
        val view = PanelView()
        // The channel "none" has no banner ads. The presenter reports onNoData and never calls
        // showBanner, so banner stays null.
        IWenZhengPresenter(view, "none").refreshBanner()
        idleMainLooperUntil { view.noData }
        assertEquals(null, view.banner)
    }

    /**
     * Reads items from the adapter rather than from child views, so it works for ListViews that
     * were never laid out. The items are compared with strings as they are.
     */
    private fun titles(list: ListView) = (0 until list.adapter.count).map { list.adapter.getItem(it) }

    @Test
    fun subColumnsComeFromTheCacheAtOnceAndTheAnswerReplacesTheCache() {
        // This row is seeded before the call to show what loadSubColumns returns synchronously,
        // before any answer.
        columnDao.create(SubColumn().apply { classid = "old"; title = "旧栏目"; orders = 1 })
        var answer: SubColumnPackage? = null
        // loadSubColumns returns the cached rows straight away and later hands the backend's
        // answer to the callback.
        val cached = SubColumnModel().loadSubColumns(context, object : BaseCallbackInterface<SubColumnPackage> {
            override fun onSuccess(t: SubColumnPackage?) { answer = t }
            override fun onFailure(t: SubColumnPackage?) {}
            override fun onFinish() {}
        }, "tousu")
        assertEquals(listOf("旧栏目"), cached.map { it.title })
        // answer is set only when the backend replies, and the table is checked after that, so the
        // test must wait here.
        idleMainLooperUntil { answer != null }
        // The cache now holds just the new ones, in their order.
        assertEquals(listOf("城市管理", "交通出行"), columnDao.queryBuilder().orderBy("orders", true).query().map { it.title })
    }

    @Test
    fun theComplaintServiceOpensTheScreenWithTheColumnsSubColumns() {
        // The service is looked up through SPIInstance and starts the complaint screen with the
        // column id and title. The started intent is then replayed into a real activity build.
        SPIInstance.zhengWuService!!.startTouSuBaoLiaoActivity("tousu", "投诉爆料")
        val activity = Robolectric.buildActivity(TouSuBaoLiaoActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        val list = activity.findViewById<ListView>(R.id.tousu_columns)
        // The sub-columns load asynchronously, so the looper runs until both rows are in the list.
        idleMainLooperUntil { list.adapter.count == 2 }
        assertEquals(listOf("交通出行", "城市管理"), titles(list))
        assertEquals("投诉爆料", activity.findViewById<android.widget.TextView>(R.id.tousu_title).text)
    }

    @Test
    fun aFailedSubColumnRequestKeepsTheCache() {
        // This is the same seeded row as in the success case, so its survival shows that a failure
        // leaves the table untouched.
        columnDao.create(SubColumn().apply { classid = "old"; title = "旧栏目"; orders = 1 })
        var failure: SubColumnPackage? = null
        // The backend does not know the column "nothing", so the callback gets onFailure, carrying
        // the backend's message.
        SubColumnModel().loadSubColumns(context, object : BaseCallbackInterface<SubColumnPackage> {
            override fun onSuccess(t: SubColumnPackage?) {}
            override fun onFailure(t: SubColumnPackage?) { failure = t }
            override fun onFinish() {}
        }, "nothing")
        idleMainLooperUntil { failure != null }
        assertEquals("无此栏目", failure!!.message)
        assertEquals(listOf("旧栏目"), columnDao.queryForAll().map { it.title })
    }

    @Test
    fun theCarNumberPickerOffersTheProvincesThenTheLettersOfTheOnePicked() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The picker is built on a real activity so that show() can display its columns.
        val picker = CarNumberPicker(activity)
        var picked: List<String?>? = null
        // The listener receives the value picked in each column. Only two columns are used, so the
        // third value is null, as the final assertion shows.
        picker.setOnLinkageListener(LinkagePicker.OnLinkageListener { p, c, d -> picked = listOf(p, c, d) })
        picker.show()
        // Column 0 holds the provinces, 31 of them.
        val provinces = picker.getColumn(0)
        assertEquals(31, provinces.adapter.count)

        // Picking a province reloads column 1 with the letters allowed for it. The position is
        // looked up by text, so the test does not depend on list order.
        provinces.performItemClick(null, titles(provinces).indexOf("湘"), 0)
        val letters = picker.getColumn(1)
        assertEquals("ABCDEFGHJKLMNU".map { it.toString() }, titles(letters))
        // Picking another province refills the same ListView, so the letters reference still shows
        // the current letters.
        provinces.performItemClick(null, titles(provinces).indexOf("渝"), 0)
        assertEquals(listOf("A", "B", "C", "F", "G", "H"), titles(letters))

        // Position 2 of the reloaded letters is "C". Together with the province picked last, this
        // gives the listener result below.
        letters.performItemClick(null, 2, 0)
        assertEquals(listOf("渝", "C", null), picked)
    }
}
