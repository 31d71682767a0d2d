package cn.com.elrotor.composebase.mvvm.composablemodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult

/**
 * The state of a Compose screen fed by an [MvvmBaseModel]: what it shows ([viewStatus]), the items
 * loaded page after page ([dataList], when the model's result is a list), and the refresh and
 * next-page loads. A refresh keeps the items on screen until the new first page replaces them;
 * a failure shows the error tip only when there is nothing to show.
 */
abstract class MvvmBaseComposableModel<D> : ViewModel(), IBaseModelListener<D> {
    var viewStatus by mutableStateOf(ViewStatus.LOADING)
        protected set
    /** The message of the last failure. */
    var errorMessage: String? by mutableStateOf(null)
        protected set
    val dataList = mutableStateListOf<Any>()
    private var refreshing by mutableStateOf(false)
    private var moreData by mutableStateOf(true)
    private var loadingNextPage = false
    private var started = false

    protected val model: MvvmBaseModel<*, *> by lazy { createModel() }

    abstract fun createModel(): MvvmBaseModel<*, *>

    fun isRefreshing(): Boolean = refreshing

    /** False once a page came back empty. */
    fun hasMoreData(): Boolean = moreData

    /** Loads the first page, unless a load was started before. */
    fun load() {
        if (!started) refresh()
    }

    fun refresh() {
        started = true
        if (dataList.isEmpty()) viewStatus = ViewStatus.LOADING else refreshing = true
        model.refresh()
    }

    /** Asks for the next page, unless one is on its way, a refresh runs or there is no more. */
    fun loadNextPage() {
        if (!moreData || loadingNextPage || refreshing || viewStatus != ViewStatus.SUCCESS) return
        loadingNextPage = true
        model.loadNextPage()
    }

    override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: D?, vararg pagingResult: PagingResult?) {
        val paging = pagingResult.firstOrNull()
        if (paging == null || paging.isFirstPage) dataList.clear()
        (data as? Collection<*>)?.let { items -> dataList.addAll(items.filterNotNull()) }
        moreData = paging != null && !paging.isEmpty
        refreshing = false
        loadingNextPage = false
        viewStatus = if (dataList.isEmpty() && data is Collection<*>) ViewStatus.EMPTY else ViewStatus.SUCCESS
    }

    override fun onLoadFail(model: MvvmBaseModel<*, *>?, bean: BaseBean?, vararg pageResult: PagingResult?) {
        errorMessage = bean?.message
        refreshing = false
        loadingNextPage = false
        if (dataList.isEmpty()) viewStatus = ViewStatus.ERROR
    }

    override fun onCleared() {
        model.cancel()
    }
}
