/*
 * Tests MvvmBaseComposableModel's paging rules with a model whose loads are answered from a queue.
 * Each step queues answers, makes one call, then drains the main looper so results land before the
 * asserts.
 */
package cn.com.elrotor.composebase.mvvm.composablemodel

import android.os.Looper
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MvvmBaseComposableModelTest {
    /** Each load takes the next scripted answer: a page of items, or null for a failure. */
    class ScriptedModel : MvvmBaseComposableModel<List<String>>() {
        /**
         * Read front to back, one answer per load; a load with the queue empty throws
         * NoSuchElementException.
         */
        val answers = ArrayDeque<List<String>?>()
        val asked = mutableListOf<Int>()
        override fun createModel() = object : MvvmBaseModel<List<String>, List<String>>(false, null, null, this@ScriptedModel) {
            override suspend fun load() {
                asked += pageNumber
                answers.removeFirst()?.let { onSuccess(it, false) } ?: onFailure(ResponseThrowable(-1, "断网了"))
            }
            override fun onSuccess(data: List<String>, isFromCache: Boolean) = notifyResultToListener(data, data, isFromCache)
            override fun onFailure(e: ResponseThrowable) = loadFail(e.message)
        }
    }

    private fun ScriptedModel.run(vararg answers: List<String>?, action: ScriptedModel.() -> Unit) {
        this.answers.addAll(answers)
        action()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun failuresShowTheErrorOnlyWithNothingLoadedAndAFailedPageIsAskedForAgain() {
        val model = ScriptedModel()
        model.run(null) { load() }
        assertEquals(ViewStatus.ERROR, model.viewStatus)
        assertEquals("断网了", model.errorMessage)

        model.run(listOf("a", "b")) { refresh() }
        // Page 2 fails while items are shown, so the status stays SUCCESS and the shown list is
        // kept.
        model.run(null) { loadNextPage() }
        assertEquals(ViewStatus.SUCCESS, model.viewStatus)
        assertEquals(listOf("a", "b"), model.dataList)

        // The looper is drained between the calls so page 2's result lands before page 3 is asked
        // for; the empty second answer is page 3.
        model.run(listOf("c"), emptyList()) { loadNextPage(); shadowOf(Looper.getMainLooper()).idle(); loadNextPage() }
        // Nothing is queued, so any load here would throw; passing shows that no page is asked for
        // after the empty one.
        model.run { loadNextPage() }
        // Page 2 again after its failure, then page 3 came back empty and nothing more is asked.
        assertEquals(listOf(1, 1, 2, 2, 3), model.asked)
        assertEquals(listOf("a", "b", "c"), model.dataList)
        assertFalse(model.hasMoreData())

        // refresh replaces the three items with the new page instead of appending to them.
        model.run(listOf("d")) { refresh() }
        assertEquals(listOf("d"), model.dataList)
    }
}
