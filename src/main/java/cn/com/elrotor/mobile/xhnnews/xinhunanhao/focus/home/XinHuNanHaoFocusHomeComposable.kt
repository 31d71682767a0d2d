/*
 * Builds a tabbed home screen. focusHome gets a view model from the hosting activity and, once its
 * dataList has entries, draws a tab row and a horizontal pager that share one PagerState. Tapping
 * a tab animates the pager, and swiping the pager moves the tab selection. Each dataList entry
 * gives one tab title and one page. focusGroupTab and tabTextColor style a tab by comparing its
 * index with the pager's current page, and ComposeBaseApplication.isXinhuanhao switches the tab
 * style, the indicator and whether searchRow is shown.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.NoRippleTheme
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.modifierext.clickable
import cn.com.elrotor.composebase.modifierext.toColor
import cn.com.elrotor.composebase.theme.appFontFamily
import cn.com.elrotor.composebase.tips.TipsLayoutBox
import cn.com.elrotor.composebase.utils.tablayout.XhnTab
import cn.com.elrotor.composebase.utils.tablayout.XhnTabRow
import cn.com.elrotor.composebase.utils.tablayout.pagerTabIndicatorOffset
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home.list.XinHuNanHaoFocusListComposable
import coil.compose.AsyncImage
import kotlinx.coroutines.launch

/**
 * title is the tab title; index is compared with the pager's current page to pick selected styling.
 */
@ExperimentalFoundationApi
@Composable
fun focusGroupTab(title: String, pagerState: PagerState, index: Int) {
    // The 3 scaled-dp horizontal padding on each side separates adjacent tabs, and the title is
    // centered inside it.
    Box(
        Modifier
            .padding(horizontal = scaledDp(3))
            , contentAlignment = Alignment.Center
    ) {
        // Modifier order matters here: background comes before padding, so the 15 by 3 scaled-dp
        // padding lies inside the coloured area and forms a chip around the title. When
        // isXinhuanhao is true, the background is white and the padding is zero, leaving bare
        // text.
        VocText(
            text = title, modifier = Modifier
                .background(
                    if (!ComposeBaseApplication.isXinhuanhao) {
                        // Because currentPage is read during composition, the chip colour
                        // recomposes when the pager settles on another page.
                        if (pagerState.currentPage == index) Color(0xFFFFE6E2) else Color(0xFFF7F7F7)
                    } else {
                        Color.White
                    }
                )
                .padding(
                    horizontal = if (!ComposeBaseApplication.isXinhuanhao) scaledDp(15) else 0.dp,
                    vertical = if (!ComposeBaseApplication.isXinhuanhao) scaledDp(3) else 0.dp
                ),
            color = tabTextColor(pagerState, index),
            fontSize = scaledSp(14),
            fontWeight = if (pagerState.currentPage == index) FontWeight.Bold else FontWeight.Normal,
            fontFamily = appFontFamily
        )
    }
}

/**
 * Picks one of four colours from two tests: selection (currentPage == index) and the isXinhuanhao
 * flag. For example, currentPage 2, index 2 and isXinhuanhao false give #E8380D, while index 0
 * with the same state gives #888888. It is not composable, so any code holding a PagerState can
 * call it.
 */
fun tabTextColor(pagerState: PagerState, index: Int): Color {
    return if (pagerState.currentPage == index) {
        if (!ComposeBaseApplication.isXinhuanhao) {
            "#E8380D".toColor()
        } else {
            "#191F24".toColor()
        }
    } else {
        if (!ComposeBaseApplication.isXinhuanhao) {
            "#888888".toColor()
        } else {
            "#505154".toColor()
        }
    }
}

@Composable
fun searchRow(
    searchOnclick: () -> Unit
) {
    // The clickable modifier sits on the outer full-width row, so a tap in its 13 and 14 scaled-dp
    // side padding also calls searchOnclick, not only a tap on the grey field.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = scaledDp(13), end = scaledDp(14), top = 0.dp, bottom = 0.dp)
            .clickable { searchOnclick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) stretches the field over all the width left in the outer row. Background
        // comes before both paddings, so the padding falls inside the rounded grey shape.
        Row(
            modifier = Modifier
                .weight(1f)
                .background(
                    Color(0xFFF6F6F6),
                    shape = RoundedCornerShape(scaledDp(15))
                )
                .padding(start = scaledDp(11), end = scaledDp(13))
                .padding(vertical = scaledDp(7)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            VocAsyncImage(
                imageModel = R.mipmap.icon_search_gray,
                modifier = Modifier
                    .size(width = scaledDp(14), height = scaledDp(15)),
                contentScale = ContentScale.FillHeight
            )
            // weight(1f) gives the hint all the width after the icon. The hint is fixed text, not
            // an editable field.
            VocText(
                text = "输入名称搜索教育号",
                Modifier
                    .padding(start = scaledDp(5))
                    .weight(1f),
                color = Color(0x7F000000)
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun focusHome() {
    // Both casts read the same LocalContext, so focusHome must run inside an AppCompatActivity;
    // any other context throws ClassCastException here.
    val context = LocalContext.current as Activity
    val viewModelStoreOwner = LocalContext.current as AppCompatActivity
    // Shared with the hosting activity under a fixed key
    val mainViewModel = ViewModelProvider(viewModelStoreOwner, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // create runs only when the activity's store holds nothing under the key. Later calls,
            // including those on recomposition, get the same instance and its state. modelClass is
            // ignored.
            return XinHuNanHaoFocusHomeViewModel() as T
        }
    })["xinhunan_hao", XinHuNanHaoFocusHomeViewModel::class.java]
    // The scope is tied to this composition, so tab-click animations are cancelled when focusHome
    // leaves the screen. A coroutine is needed because animateScrollToPage is a suspend function.
    val scope = rememberCoroutineScope()
    NoRippleTheme {
        // TipsLayoutBox receives the view status, a retry lambda that calls refresh, and a lambda
        // that returns the current error message.
        TipsLayoutBox(
            mainViewModel.viewStatus,
            { mainViewModel.refresh() }, { mainViewModel.errorMessage })
        {
            // With an empty dataList, nothing is built in this content and rememberPagerState is
            // not called. Once entries arrive, the pager starts on page 0.
            if (mainViewModel.dataList.isNotEmpty()) {
                // pageCount is a lambda, so the pager reads the current size of dataList on each use
                // instead of fixing it at first composition.
                val pagerState = rememberPagerState(pageCount = { mainViewModel.dataList.size })
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ){
                    // The search row appears only when isXinhuanhao is false. Tapping it starts
                    // JiaoYuHaoSearchActivity from the activity context.
                    if (!ComposeBaseApplication.isXinhuanhao) {
                        searchRow(
                            searchOnclick = {
                                context.startActivity(Intent(context, JiaoYuHaoSearchActivity::class.java))
                            }
                        )
                    }

                    // Every element of dataList is cast to XinHuNanHaoFocusGroupViewModel, both for
                    // the tab title and for each page, so any other element type throws
                    // ClassCastException.
                    XhnTabRow(
                        selectedTabIndex = pagerState.currentPage,
                        tabs = {
                            mainViewModel.dataList.forEachIndexed { index, focusTabModel ->
                                XhnTab(
                                    selected = pagerState.currentPage == index,
                                    onClick = {
                                        scope.launch {
                                            // The tab animates rather than jumps to the page. The
                                            // tab selection follows because both the row and each
                                            // tab read pagerState.currentPage.
                                            pagerState.animateScrollToPage(index)
                                        }
                                    },
                                    text = {
                                        focusGroupTab(
                                            (focusTabModel as XinHuNanHaoFocusGroupViewModel).title,
                                            pagerState,
                                            index
                                        )
                                    }
                                )
                            }
                        },
                        indicator = {
                            Box(
                                modifier = Modifier.padding(bottom = scaledDp(2))
                                    .pagerTabIndicatorOffset(
                                        pagerState = pagerState,
                                        tabPositions = it
                                    ),
                                contentAlignment = Alignment.BottomCenter
                            ) {
                                // With isXinhuanhao, the indicator is a 6 scaled-dp image at the
                                // bottom center of the box placed by pagerTabIndicatorOffset.
                                // Otherwise the Spacer keeps the box empty, so no mark is drawn
                                // and the chip background alone shows the selection.
                                if (ComposeBaseApplication.isXinhuanhao) {
                                    AsyncImage(
                                        model = R.mipmap.icon_title,
                                        contentDescription = null,
                                        modifier = Modifier.size(scaledDp(6))
                                    )
                                } else {
                                    Spacer(modifier = Modifier.fillMaxSize())
                                }
                            }
                        },
                        divider = {},
                        backgroundColor = Color.White,
                        indicatorWidth = scaledDp(5),
                    )
                    // Pages are built on demand. index runs from 0 until dataList.size, read
                    // through the pageCount lambda, and each page passes its group model to the
                    // list composable.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.fillMaxSize()
                    ) { index ->
                        XinHuNanHaoFocusListComposable(
                            mainViewModel.dataList[index] as XinHuNanHaoFocusGroupViewModel
                        )
                    }
                }
            }
        }
    }
}
