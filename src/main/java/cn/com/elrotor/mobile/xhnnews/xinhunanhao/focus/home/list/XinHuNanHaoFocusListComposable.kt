/*
 * Renders a two-pane follow list: an optional left column of child groups and a right pane with a
 * refreshable, paged list of followed items. The list view model holds the items, load status and
 * paging state. The parent group model holds the selected child group key. Tapping a group writes
 * that key to the parent model, passes it to the list model and reloads. A true refresh flag runs
 * a search with the current order and then calls refreshDone. Scrolling near the end asks for the
 * next page.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home.list

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.modifierext.clickable
import cn.com.elrotor.composebase.modifierext.toColor
import cn.com.elrotor.composebase.newslist.basenewslist.composables.LoadMoreListHandler
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshLayout
import cn.com.elrotor.composebase.tips.TipsLayoutBox
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home.XinHuNanHaoFocusGroupViewModel
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.list.FocusItemComposable
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel

//关注Tab 的list 页面
@Composable
fun XinHuNanHaoFocusListComposable(
    model: XinHuNanHaoFocusGroupViewModel? = null,
    refresh: Boolean = false,
    order: MutableState<String>? = null,
    refreshDone: () -> Unit = {},
) {
    // listViewModel 挂在 Activity 上，按分组 key 区分，初始使用当前选中的分组 key
    val listViewModel: XinHuNanHaoFocusListViewModel = ViewModelProvider(
        LocalContext.current as AppCompatActivity,
        object : ViewModelProvider.Factory {
            // The factory runs only when the activity's store has no model under this key, so
            // later recompositions reuse that instance. With a null model the key ends in "null",
            // so all such callers share one instance.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (null != model) {
                    // Reads the selected group key once, at creation; later group changes reach
                    // the list model only through select below.
                    return XinHuNanHaoFocusListViewModel(model.selectedGroupKey.value) as T
                }
                return XinHuNanHaoFocusListViewModel() as T
            }
        }
    )["XinHuNanHaoFocusListViewModel_" + model?.groupKey, XinHuNanHaoFocusListViewModel::class.java]
    // This scroll state survives recomposition and is also watched by LoadMoreListHandler below,
    // so both see the same scroll position.
    val listState = rememberLazyListState()
    // The effect restarts only when refresh changes value, so the caller must reset the flag (via
    // refreshDone) before another true can trigger again.
    LaunchedEffect(refresh) {
        if (refresh) {
            // With a null order no search runs, but refreshDone is still called so the flag is
            // cleared.
            order?.let { listViewModel.search(order.value) }
            refreshDone()
        }
    }
    Row(modifier = Modifier.fillMaxSize()) {
        // Without a model or child groups no left column is drawn, and the weighted right Box
        // takes the whole row.
        if (model != null && model.childGroups.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxHeight(),
            ) {
                // Each row compares its key with selectedGroupKey.value, a state read during
                // composition, so changing the selection recomposes the highlight, text colour and
                // side bar.
                items(model.childGroups) { group ->
                    Box(
                        modifier = Modifier
                            .width(78.scaledDp)
                            .height(40.scaledDp)
                            .background(
                                if (group.groupKey == model.selectedGroupKey.value) Color.Transparent
                                else "#F6F6F6".toColor()
                            )
                            .clickable {
                                // The order matters: the parent key is set first so the highlight
                                // moves, then the list model switches group, then refresh reloads
                                // its data.
                                model.selectedGroupKey.value = group.groupKey
                                listViewModel.select(group.groupKey)
                                listViewModel.refresh()
                            }
                    ) {
                        VocText(
                            text = group.groupName,
                            modifier = Modifier.align(Alignment.Center),
                            color = (if (group.groupKey == model.selectedGroupKey.value) "#E32415".toColor()
                            else "#666666".toColor()),
                            fontSize = 12.scaledSp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // Thin bottom separator drawn on every group row, selected or not.
                        Divider(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth(),
                            thickness = 0.5.dp,
                            color = "#EAEAEA".toColor()
                        )
                        // Only the selected row gets the red bar along its left edge.
                        if (group.groupKey == model.selectedGroupKey.value) {
                            Divider(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .width(3.scaledDp),
                                color = "#E32415".toColor()
                            )
                        }
                    }
                }

            }
        }
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
        ) {
            // Shows the view status from the list model; the retry action reloads through refresh,
            // and the error text is read lazily when needed.
            TipsLayoutBox(
                listViewModel.viewStatus,
                {
                    listViewModel.refresh()
                },
                {
                    listViewModel.errorMessage
                }
            ) {
                // The refresh spinner reflects the list model's refreshing state, and pulling down
                // reloads through the same refresh call as retry.
                SwipeRefreshLayout(
                    isRefreshing = listViewModel.isRefreshing(),
                    onRefresh = { listViewModel.refresh() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                ) {
                    LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
                        // Every entry in dataList must be a XinHuNanHaoRecommendItemViewModel, or
                        // the cast throws.
                        items(listViewModel.dataList) { item ->
                            FocusItemComposable(
                                item as XinHuNanHaoRecommendItemViewModel,
                                isShowSource = "0"
                            )
                        }
                        // 还有更多数据时显示底部加载提示
                        if (listViewModel.hasMoreData()) {
                            // The spinner is one extra last item, added only while more pages
                            // remain.
                            item {
                                Box(
                                    modifier = Modifier.fillMaxWidth(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    CircularProgressIndicator()
                                }
                            }
                        }
                    }
                }
            }
            // Placed outside TipsLayoutBox, it watches the shared listState and requests the next
            // page when the list nears its end.
            LoadMoreListHandler(listState) {
                listViewModel.loadNextPage()
            }
        }
    }
}
