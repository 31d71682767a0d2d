package cn.com.elrotor.composebase.utils.tablayout

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sign

/** Where a tab sits in its row, handed to the row's indicator. */
@Immutable
class TabPosition(val left: Dp, val width: Dp)

/**
 * A row of tabs, each as wide as its content; it scrolls sideways when they do not fit and keeps
 * the selected tab in view. The indicator is drawn over the row with the tabs' positions; by
 * default it is a bar indicatorWidth wide under the selected tab.
 */
@Composable
fun XhnTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.White,
    indicatorWidth: Dp = 16.dp,
    indicator: @Composable (List<TabPosition>) -> Unit = { tabPositions ->
        tabPositions.getOrNull(selectedTabIndex)?.let { tab ->
            Box(
                Modifier.fillMaxSize().wrapContentSize(Alignment.BottomStart)
                    .offset(x = tab.left + (tab.width - indicatorWidth) / 2)
                    .size(indicatorWidth, 2.dp)
                    .background(Color(0xFFE32416))
            )
        }
    },
    divider: @Composable () -> Unit = {},
    tabs: @Composable () -> Unit
) {
    TabRowLayout(selectedTabIndex, modifier, backgroundColor, 0.dp, indicator, divider, tabs)
}

/** The same row with edgePadding before the first tab and after the last. */
@Composable
fun xhnTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.White,
    edgePadding: Dp = 0.dp,
    indicator: @Composable (List<TabPosition>) -> Unit,
    divider: @Composable () -> Unit = {},
    tabs: @Composable () -> Unit
) {
    TabRowLayout(selectedTabIndex, modifier, backgroundColor, edgePadding, indicator, divider, tabs)
}

/** One tab: its text, selectable with a tap. */
@Composable
fun XhnTab(selected: Boolean, onClick: () -> Unit, text: @Composable () -> Unit) {
    Box(
        modifier = Modifier.selectable(selected = selected, onClick = onClick, role = Role.Tab),
        contentAlignment = Alignment.Center
    ) {
        text()
    }
}

/**
 * Puts the indicator under the tab of the pager's page, sliding it toward the next tab as the
 * pager is swiped; the indicator gets that tab's width and the row's height.
 */
fun Modifier.pagerTabIndicatorOffset(pagerState: PagerState, tabPositions: List<TabPosition>): Modifier =
    layout { measurable, constraints ->
        if (tabPositions.isEmpty()) {
            return@layout layout(constraints.minWidth, constraints.minHeight) {}
        }
        val page = pagerState.currentPage.coerceIn(tabPositions.indices)
        val fraction = pagerState.currentPageOffsetFraction
        val current = tabPositions[page]
        val next = tabPositions.getOrNull(page + sign(fraction).toInt()) ?: current
        val left = lerp(current.left, next.left, abs(fraction))
        val width = lerp(current.width, next.width, abs(fraction)).roundToPx()
        val height = if (constraints.hasBoundedHeight) constraints.maxHeight else constraints.minHeight
        val placeable = measurable.measure(Constraints.fixed(width, height))
        layout(if (constraints.hasBoundedWidth) constraints.maxWidth else width, height) {
            placeable.placeRelative(left.roundToPx(), 0)
        }
    }

@Composable
private fun TabRowLayout(
    selectedTabIndex: Int,
    modifier: Modifier,
    backgroundColor: Color,
    edgePadding: Dp,
    indicator: @Composable (List<TabPosition>) -> Unit,
    divider: @Composable () -> Unit,
    tabs: @Composable () -> Unit
) {
    val scrollState = rememberScrollState()
    // The tabs' places from the last layout, for scrolling the selected one into view.
    val lastPositions = remember { arrayListOf<TabPosition>() }
    val density = LocalDensity.current
    LaunchedEffect(selectedTabIndex) {
        lastPositions.getOrNull(selectedTabIndex)?.let { tab ->
            scrollState.animateScrollTo(max(0, with(density) { tab.left.roundToPx() } - scrollState.viewportSize / 3))
        }
    }
    SubcomposeLayout(
        modifier.fillMaxWidth().background(backgroundColor).horizontalScroll(scrollState).clipToBounds()
    ) { constraints ->
        val edge = edgePadding.roundToPx()
        val tabPlaceables = subcompose(TabSlots.Tabs, tabs).map { it.measure(Constraints()) }
        val height = tabPlaceables.maxOfOrNull { it.height } ?: 0
        var x = edge
        val positions = tabPlaceables.map { placeable ->
            TabPosition(x.toDp(), placeable.width.toDp()).also { x += placeable.width }
        }
        lastPositions.clear()
        lastPositions.addAll(positions)
        val width = max(x + edge, constraints.minWidth)
        layout(width, height) {
            tabPlaceables.forEachIndexed { i, placeable -> placeable.placeRelative(positions[i].left.roundToPx(), 0) }
            subcompose(TabSlots.Divider, divider).forEach {
                val placeable = it.measure(Constraints.fixedWidth(width))
                placeable.placeRelative(0, height - placeable.height)
            }
            subcompose(TabSlots.Indicator) { indicator(positions) }.forEach {
                it.measure(Constraints.fixed(width, height)).placeRelative(0, 0)
            }
        }
    }
}
