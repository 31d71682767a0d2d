/*
 * Builds a screen that shows an optional search bar and, below it, a row of tabs over a horizontal
 * pager, with one tab and one page for each focus group. The data comes from a
 * XinHuNanHaoFocusHomeViewModel created from the intent extras "firstGroupId" and "secondGroupId".
 * TipsLayoutBox wraps the tabs and pager and receives the view model's status, a retry action and
 * its error message. The tab row and the pager share one PagerState. Tapping a tab scrolls the
 * pager, and swiping the pager changes which tab is bold and dark.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.NoRippleTheme
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.toDp
import cn.com.elrotor.composebase.dimen.toSp
import cn.com.elrotor.composebase.modifierext.toColor
import cn.com.elrotor.composebase.modifierext.clickable
import cn.com.elrotor.composebase.mvvm.view.BaseComposeActivity
import cn.com.elrotor.composebase.theme.appFontFamily
import cn.com.elrotor.composebase.tips.TipsLayoutBox
import cn.com.elrotor.composebase.utils.tablayout.XhnTab
import cn.com.elrotor.composebase.utils.tablayout.XhnTabRow
import cn.com.elrotor.composebase.utils.tablayout.pagerTabIndicatorOffset
import cn.com.elrotor.mobile.base.autoservice.IXinHuNanHaoService
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home.list.XinHuNanHaoFocusListComposable
import coil.compose.AsyncImage
import kotlinx.coroutines.launch

class XinHuNanHaoFocusHomeActivity : BaseComposeActivity() {
    /**
     * Set only when XinHuNanHaoComposable runs, so reading it before Content is first composed
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: XinHuNanHaoFocusHomeViewModel

    override fun getChannelName(): String {
        // Gives "教育号" only when appId equals "143" and "新湖南号" for any other value.
        return if (ComposeBaseApplication.instance!!.appId == "143") "教育号" else "新湖南号"
    }

    override fun initView() {
    }

    @Composable
    override fun Content() {
        XinHuNanHaoComposable()
    }

    /**
     * Draws one tab's label. Its color and weight both come from comparing pagerState.currentPage
     * with index, so the label restyles itself whenever the current page changes.
     */
    @ExperimentalFoundationApi
    @Composable
    fun FocusGroupTabComposable(title: String, pagerState: PagerState, index: Int) {

        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.padding(horizontal = 3.toDp(), vertical = 0.dp)
        ) {
            VocText(
                text = title,
                modifier = Modifier.padding(horizontal = 8.toDp(), vertical = 5.toDp()),
                color = pagerState.tabColor(index),
                fontSize = 14.toSp(),
                fontWeight = if (pagerState.currentPage == index) FontWeight.Bold else FontWeight.Normal,
                fontFamily = appFontFamily

            )
        }
    }

    /**
     * The whole row calls searchOnclick when tapped, including the gray pill and its icon and hint
     * text.
     */
    @Composable
    fun SearchRowComposable(searchOnclick: () -> Unit) {

        // Padding comes before clickable, so the 13 and 14 dp side margins are outside the
        // clickable area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 13.toDp(), end = 14.toDp())
                .clickable { searchOnclick() },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) makes the pill fill the outer row's width. The background comes before
            // the paddings, so the rounded gray shape also covers the 11/13 dp side insets and the
            // 7 dp vertical inset.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .background(
                        color = Color(0xFFF6F6F6),
                        shape = RoundedCornerShape(15.toDp())
                    )
                    .padding(start = 11.toDp(), end = 13.toDp())
                    .padding(vertical = 7.toDp()),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {

                VocAsyncImage(
                    R.mipmap.icon_search_gray,
                    modifier = Modifier.size(width = 14.toDp(), height = 15.toDp()),
                    contentScale = ContentScale.FillHeight
                )

                // weight(1f) lets the hint take all the width left after the icon and its 5 dp
                // gap.
                VocText(
                    text = "输入名称搜索教育号",
                    color = Color(0x7F000000),
                    modifier = Modifier
                        .padding(start = 5.toDp())
                        .weight(1f)
                )

            }
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun XinHuNanHaoComposable() {
        // Because the provider is keyed to this activity, recompositions and configuration changes
        // get the stored instance back. The factory runs only when no instance exists yet, so the
        // intent extras are read once, and a missing extra becomes an empty string.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val firstGroupId = intent.getStringExtra("firstGroupId") ?: ""
                val secondGroupId = intent.getStringExtra("secondGroupId") ?: ""
                // create is generic over T, so returning the concrete view model needs an
                // unchecked cast.
                @Suppress("UNCHECKED_CAST")
                return XinHuNanHaoFocusHomeViewModel(
                    firstGroupId, secondGroupId
                ) as T
            }
        })[XinHuNanHaoFocusHomeViewModel::class.java]
        val scope = rememberCoroutineScope()


        Column(
            modifier = Modifier, verticalArrangement = Arrangement.Top
            ,horizontalAlignment = Alignment.Start
        ) {
            // When isSearchDisabled is true, the search row is left out entirely. Otherwise a tap
            // loads IXinHuNanHaoService through VocServiceLoader and calls its gotoSearch.
            if (!ComposeBaseApplication.isSearchDisabled) SearchRowComposable {
                VocServiceLoader.load(IXinHuNanHaoService::class.java).gotoSearch()
            }
            NoRippleTheme {
                // The retry action calls refresh, and the error text is passed as a lambda so that
                // it is read at the moment it is shown.
                TipsLayoutBox(
                    viewModel.viewStatus,
                    { viewModel.refresh() },
                    { viewModel.errorMessage },
                ) {
                    // The pager is built only when there is at least one group. pageCount reads
                    // the list size each time it is called, so the page count follows later
                    // changes to dataList.
                    if (viewModel.dataList.isNotEmpty()) {
                        val pageCount: () -> Int = {
                            viewModel.dataList.size
                        }

                        // rememberPagerState keeps its state across recompositions, so initialPage
                        // only applies when the state is first created.
                        val pagerState = rememberPagerState(
                            initialPage = viewModel.initialPage,
                            pageCount = pageCount,
                        )

                        Column(modifier = Modifier.fillMaxSize()) {
                            // Using pagerState.currentPage as the selected index keeps the tab row
                            // in step with swipes.
                            XhnTabRow(
                                selectedTabIndex = pagerState.currentPage,

                                backgroundColor = Color.White,
                                indicatorWidth = 5.toDp(),
                                indicator = { tabPositions ->
                                    Box(
                                        modifier = Modifier
                                            .padding(bottom = 2.toDp())
                                            .pagerTabIndicatorOffset(pagerState, tabPositions),
                                        contentAlignment = Alignment.BottomCenter
                                    ) {
                                        // The indicator is a 6 dp icon, placed 2 dp above the
                                        // bottom. pagerTabIndicatorOffset moves it under the tab
                                        // that matches the pager's position.
                                        AsyncImage(
                                            model = R.mipmap.icon_title,
                                            contentDescription = null,
                                            modifier = Modifier.size(6.toDp())
                                        )
                                    }
                                },
                                divider = {}
                            ) {
                                // One tab is drawn per dataList entry, in list order. The cast
                                // requires every entry to be a XinHuNanHaoFocusGroupViewModel,
                                // since title is read from that type.
                                viewModel.dataList.forEachIndexed { index, item ->
                                    XhnTab(
                                        selected = pagerState.currentPage == index,
                                        onClick = {
                                            scope.launch {
                                                // animateScrollToPage is a suspending call, so it
                                                // runs in the coroutine scope from
                                                // rememberCoroutineScope, which is tied to this
                                                // composition.
                                                pagerState.animateScrollToPage(index)
                                            }
                                        },

                                        text = {

                                            FocusGroupTabComposable(
                                                (item as XinHuNanHaoFocusGroupViewModel).title,
                                                pagerState,
                                                index)

                                        },
                                    )

                                }
                            }

                            // Each page index selects the same dataList entry as the tab at that
                            // index, so tab 2 and page 2 always show the same group.
                            HorizontalPager(
                                pagerState,
                                modifier = Modifier.fillMaxSize(),
                            ) { page ->
                                XinHuNanHaoFocusListComposable(
                                    viewModel.dataList[page] as XinHuNanHaoFocusGroupViewModel
                                )

                            }
                        }

                    }


                }
            }


        }


    }

    /**
     * The current page's tab gets "#191F24" and every other tab gets "#505154", each converted by
     * the toColor extension.
     */
    @OptIn(ExperimentalFoundationApi::class)
    fun PagerState.tabColor(index: Int) = (if (currentPage == index) "#191F24" else "#505154").toColor()



}
