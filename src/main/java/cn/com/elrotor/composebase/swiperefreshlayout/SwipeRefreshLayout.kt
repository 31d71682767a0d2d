package cn.com.elrotor.composebase.swiperefreshlayout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.swiperefreshlayout.header.xhn.XhnLottieRefreshHeader

/** Height of the refresh header, which is also how far the list must be pulled to refresh. */
private val HeaderHeight = 56.dp

/** A pull-to-refresh in progress, as the header draws it. */
@OptIn(ExperimentalMaterialApi::class)
class SwipeRefreshState internal constructor(
    private val pullState: PullRefreshState,
    private val refreshing: State<Boolean>
) {
    val isRefreshing: Boolean
        get() = refreshing.value

    /** How far the content is pulled, as a fraction of the refresh distance (over 1 past it). */
    val progress: Float
        get() = pullState.progress
}

/**
 * Pulling the content down past the header's height and letting go calls onRefresh; the header
 * stays open while isRefreshing.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeRefreshLayout(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val pullState = rememberPullRefreshState(isRefreshing, onRefresh, refreshThreshold = HeaderHeight)
    val refreshing = rememberUpdatedState(isRefreshing)
    val state = remember(pullState) { SwipeRefreshState(pullState, refreshing) }
    val headerPx = with(LocalDensity.current) { HeaderHeight.toPx() }
    // The part of the header shown: all of it while refreshing, else as far as pulled.
    val shown = { if (state.isRefreshing) 1f else state.progress.coerceIn(0f, 1f) }
    Box(modifier = modifier.clipToBounds().pullRefresh(pullState)) {
        Box(modifier = Modifier.fillMaxSize().graphicsLayer { translationY = headerPx * shown() }) {
            content()
        }
        Box(modifier = Modifier.fillMaxWidth().height(HeaderHeight)
            .graphicsLayer { translationY = headerPx * (shown() - 1f) }) {
            XhnLottieRefreshHeader(state)
        }
    }
}
