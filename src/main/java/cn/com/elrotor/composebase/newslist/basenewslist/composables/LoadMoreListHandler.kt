package cn.com.elrotor.composebase.newslist.basenewslist.composables

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/** Items from the end at which the next page is asked for. */
private const val LOAD_MORE_THRESHOLD = 3

/** Calls onLoadMore each time the list is scrolled to within a few items of its end, or grows while its end is in view. */
@Composable
fun LoadMoreListHandler(listState: LazyListState, onLoadMore: () -> Unit) {
    val loadMore = rememberUpdatedState(onLoadMore)
    LaunchedEffect(listState) {
        snapshotFlow {
            val layout = listState.layoutInfo
            val last = layout.visibleItemsInfo.lastOrNull()?.index ?: -1
            layout.totalItemsCount to (layout.totalItemsCount > 0 && last >= layout.totalItemsCount - 1 - LOAD_MORE_THRESHOLD)
        }
            .distinctUntilChanged()
            .filter { it.second }
            .collect { loadMore.value() }
    }
}
