/*
 * Draws a paged news list from an MvvmBaseComposableModel and wires it to RxBus. The host's
 * ComposableStatus drives the first load and the video stop. The end of a refresh is announced
 * with NewsListRefreshedEvent. A NewsListEventReceiver is registered on the bus for as long as the
 * list is composed. The model's viewStatus chooses between the empty tip, the error tip, or a
 * pull-to-refresh LazyColumn. Each row goes through NewsListItem, which looks up its drawing
 * service in NewsListComposableManager. LoadMoreListHandler asks the model for the next page.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus
import cn.com.elrotor.composebase.newslist.basenewslist.composables.LoadMoreListHandler
import cn.com.elrotor.composebase.newslist.basenewslist.events.receive.MainActivityBottomItemNewsButtonRefreshEvent
import cn.com.elrotor.composebase.newslist.basenewslist.events.receive.RemoveRecyclerviewItemEvent
import cn.com.elrotor.composebase.newslist.basenewslist.events.send.NewsListRefreshedEvent
import cn.com.elrotor.composebase.newslist.basenewslist.events.send.StopPlayVideoEvent
import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableManager
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshLayout
import cn.com.elrotor.composebase.tips.TipsLayoutBox
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * A news list: the model's items, each drawn by the INewsListComposableService registered for its
 * class, with pull to refresh and the next page asked for near the end. The first page loads
 * when the list is first on screen (status ON_RESUMED); leaving the screen stops the list's video.
 * emptyComposable and errorComposable are shown in place of an empty or failed first page.
 */
@Composable
fun NewsListComposable(
    paddingValues: Dp,
    newsListComposableModel: MvvmBaseComposableModel<*>,
    listState: LazyListState?,
    composableStatus: State<ComposableStatus>,
    emptyComposable: @Composable () -> Unit = {
        TipsLayoutBox(ViewStatus.EMPTY, { newsListComposableModel.refresh() }, { null }) {}
    },
    errorComposable: @Composable () -> Unit = {
        TipsLayoutBox(ViewStatus.ERROR, { newsListComposableModel.refresh() }, { newsListComposableModel.errorMessage }) {}
    },
) {
    val model = newsListComposableModel
    // A state passed in by the caller lets the host keep the scroll position. Either way, the
    // receiver and LoadMoreListHandler share this one state.
    val state = listState ?: rememberLazyListState()
    // This scope is tied to the composition. The receiver uses it to scroll, and its jobs end when
    // the list leaves composition.
    val scope = rememberCoroutineScope()
    LaunchedEffect(model) {
        // Tracks whether the previous status was ON_RESUMED. Only a change away from ON_RESUMED
        // posts StopPlayVideoEvent, so a list that starts off screen posts nothing.
        var resumed = false
        snapshotFlow { composableStatus.value }.collect { status ->
            if (status == ComposableStatus.ON_RESUMED) {
                // Every entry into ON_RESUMED calls load(), not just the first. snapshotFlow emits
                // only when the value changes, so one resume gives one call. For example,
                // ON_RESUMED followed by any other status gives load() and then one
                // StopPlayVideoEvent.
                model.load()
            } else if (resumed) {
                RxBus.getInstance().post(StopPlayVideoEvent())
            }
            resumed = status == ComposableStatus.ON_RESUMED
        }
    }
    LaunchedEffect(model) {
        // drop(1) skips the value read at the start, and the filter keeps only changes to false.
        // For example, the sequence false, true, false drops the first false, filters out true,
        // and posts once for the last false.
        snapshotFlow { model.isRefreshing() }.drop(1).filter { !it }.collect {
            RxBus.getInstance().post(NewsListRefreshedEvent())
        }
    }
    // Remembered per model and state, so the same object is the one registered and later
    // unregistered. The status and scope it captures come from the first composition with these
    // keys.
    val receiver = remember(model, state) { NewsListEventReceiver(model, state, composableStatus, scope) }
    // Keyed on the receiver. When a new receiver replaces the old one, the old one is unregistered
    // before the new one registers, so the bus never holds two receivers for one list.
    DisposableEffect(receiver) {
        RxBus.getInstance().register(receiver)
        onDispose { RxBus.getInstance().unregister(receiver) }
    }

    // EMPTY and ERROR skip the list entirely, so the caller's tips replace it. Any other status
    // goes to TipsLayoutBox, which draws the list only for SUCCESS and shows a spinner for
    // LOADING.
    when (model.viewStatus) {
        ViewStatus.EMPTY -> emptyComposable()
        ViewStatus.ERROR -> errorComposable()
        else -> TipsLayoutBox(model.viewStatus, { model.refresh() }, { model.errorMessage }) {
            SwipeRefreshLayout(
                isRefreshing = model.isRefreshing(),
                onRefresh = { model.refresh() },
                modifier = Modifier.fillMaxSize()
            ) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = state,
                    contentPadding = PaddingValues(horizontal = paddingValues)
                ) {
                    // No key is given, so rows are identified by position, and a removal shifts
                    // every later row.
                    items(model.dataList) { item -> NewsListItem(item) }
                    // The spinner row adds one more item while more pages remain. It counts in the
                    // totalItemsCount that LoadMoreListHandler compares against.
                    if (model.hasMoreData()) {
                        item {
                            Box(modifier = Modifier.fillMaxWidth().padding(10.dp), contentAlignment = Alignment.Center) {
                                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color(0xFFE32416), strokeWidth = 2.dp)
                            }
                        }
                    }
                }
            }
            // Lives in the success branch, so next pages are requested only while the list is
            // shown. For example, with 20 items plus the spinner row there are 21 in total, and a
            // last visible index of 17 or more triggers a request (21 - 1 - 3 = 17).
            LoadMoreListHandler(state) { model.loadNextPage() }
        }
    }
}

/** One item, drawn by its class's service; an item no service draws is left out. */
@Composable
private fun NewsListItem(item: Any) {
    // An item whose class has no registered service returns before drawing anything, so its row is
    // empty.
    val service = NewsListComposableManager.serviceFor(item) ?: return
    // toULong treats the Long as Color's packed internal value, not as an ARGB int like the
    // Color(0x...) literals elsewhere in this code.
    Box(modifier = Modifier.fillMaxWidth().background(Color(service.getTimeLineColor().toULong()))) {
        // getContent returns a composable lambda, which is then called with the item.
        service.getContent()(item)
    }
}

/** The list's RxBus events: an item removed, and the news button tapped while it is on screen. */
private class NewsListEventReceiver(
    private val model: MvvmBaseComposableModel<*>,
    private val state: LazyListState,
    private val status: State<ComposableStatus>,
    private val scope: CoroutineScope
) {
    /**
     * RxBus finds these methods by reflection at register time, and each method's parameter type
     * decides which events it receives.
     */
    @Subscribe
    fun onRemoveItem(event: RemoveRecyclerviewItemEvent) {
        // Removal uses the item's equals. An item that is not in this list leaves it unchanged, so
        // every registered list can receive the same event.
        model.dataList.remove(event.viewModel)
    }

    @Subscribe
    fun onNewsButtonRefresh(event: MainActivityBottomItemNewsButtonRefreshEvent) {
        // A list that is not on screen ignores the tap, so only the visible list jumps to the top
        // and refreshes.
        if (status.value != ComposableStatus.ON_RESUMED) return
        // scrollToItem suspends, so it is launched in the composition scope, and the refresh
        // starts without waiting for it.
        scope.launch { state.scrollToItem(0) }
        model.refresh()
    }
}
