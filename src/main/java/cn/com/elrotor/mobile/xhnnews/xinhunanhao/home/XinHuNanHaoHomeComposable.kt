/*
 * Builds a home screen with a header of tab-like buttons above a three-page HorizontalPager, and
 * also provides two helpers for drawing a scrollable tab row. Each screen has one PagerState that
 * everything shares. Clicks launch coroutines that scroll it, and every label color, font weight,
 * background image and page status is recomputed from its currentPage when the screen recomposes.
 * ComposeBaseApplication.sIsXinhunan picks which header layout is drawn. The app id decides
 * whether the action bar appears, whether a third header entry appears, and whether users can
 * swipe between pages. Page 0 hosts a news list whose resumed or paused status is derived from the
 * outer selection flag, the current page and an optional lifecycle event.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.home

import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.Lifecycle
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.modifierext.toColor
import cn.com.elrotor.composebase.modifierext.clickable as onClick
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.composebase.theme.appFontFamily
import cn.com.elrotor.composebase.utils.tablayout.pagerTabIndicatorOffset
import cn.com.elrotor.composebase.utils.tablayout.XhnTab
import cn.com.elrotor.composebase.utils.tablayout.xhnTabRow
import cn.com.elrotor.mobile.common.actionbar.ActionBarComposable
import cn.com.elrotor.mobile.common.actionbar.ActionBarParams
import cn.com.elrotor.mobile.common.spi.SPIInstance
import cn.com.elrotor.mobile.common.router.newslist.NewsListStringType
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.XinHuNanHaoFocusFragment
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home.focusHome
import coil.compose.AsyncImage
import com.evnedor.wxhn.newslist.home.NewsCategoryFragment
import kotlinx.coroutines.launch

/**
 * Draws one tab label, which counts as selected when index equals pagerState.currentPage. The
 * selected label is bold and gets the selected color from tabColor. Because both values read
 * currentPage, every label recomposes on a page change. For example, with currentPage 1, index 1
 * is bold while indices 0 and 2 stay normal weight in the other color.
 */
@ExperimentalFoundationApi
@Composable
fun TabComposable(
    text: String,
    pagerState: PagerState,
    index: Int
) {
    Box(
        modifier = Modifier
            .height(20.scaledDp)
            .padding(horizontal = 11.scaledDp),
        contentAlignment = Alignment.Center
    ) {
        VocText(
            text = text,
            color = tabColor(pagerState, index),
            fontSize = 15.scaledSp,
            fontWeight = if (pagerState.currentPage == index) FontWeight.Bold else FontWeight.Normal,
            fontFamily = appFontFamily,
        )
    }
}

/**
 * Plain function rather than a composable, so it can be called outside composition; it returns the
 * first color only for the index that matches currentPage.
 */
fun tabColor(pagerState: PagerState, index: Int) =
    if (index == pagerState.currentPage) "#E32416".toColor() else "#505154".toColor()

/**
 * Renders one XhnTab per entry in pages, in list order, so tab i scrolls the pager to page i;
 * pages is expected to line up with the pager's own pages.
 */
@ExperimentalFoundationApi
@Composable
fun TabRowComposable(
    modifier: Modifier,
    pagerState: PagerState,
    pages: List<String>
) {
    // Scope belongs to this composition, so scroll coroutines launched from tab clicks are
    // cancelled when the row leaves the screen.
    val scope = rememberCoroutineScope()
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The indicator Box has no content or background of its own; it only positions itself with
        // pagerTabIndicatorOffset, aligned bottom-start or bottom-center depending on sIsXinhunan.
        xhnTabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier,
            backgroundColor = Color.Transparent,
            edgePadding = 2.scaledDp,
            indicator = { tabPositions ->
                Box(
                    modifier = Modifier
                        .height(20.scaledDp)
                        .padding(bottom = 1.scaledDp)
                        .pagerTabIndicatorOffset(pagerState, tabPositions),
                    contentAlignment = if (ComposeBaseApplication.sIsXinhunan) Alignment.BottomStart else Alignment.BottomCenter
                ) {
                }
            },
            divider = {},
        ) {
            pages.forEachIndexed { index, titleName ->
                XhnTab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        scope.launch {
                            // scrollToPage jumps straight to the page without animation, unlike
                            // the header buttons below, which use animateScrollToPage.
                            pagerState.scrollToPage(index)
                        }
                    },
                    text = { TabComposable(titleName, pagerState, index) }
                )
            }
        }
    }
}


/**
 * 新湖南号
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
@SuppressLint("UnrememberedMutableState")
fun XinHuNanHaoHomeComposable(
    isSelected: MutableState<Boolean>,
    lifecycleState: State<Lifecycle.Event>? = null,
    isHuNanJiaoYuHao: Boolean = false
) {
    // Only the size of this list is read here, and it fixes the page count at three; the header
    // buttons use their own texts.
    val pages = listOf("服务","新湖南号","矩阵")
    // The pageCount lambda returns 3, so valid pages are 0, 1 and 2; the remembered state keeps
    // the current page across recompositions.
    val pagerState = rememberPagerState(pageCount = { pages.size })
    val scope = rememberCoroutineScope()
    // Rebuilt on every recomposition; isHuNanJiaoYuHao only chooses the config array, while the
    // title is the same fixed string in both cases.
    val params: ActionBarParams = ActionBarParams()
        .apply {
            configArrayRes = if (isHuNanJiaoYuHao) {
                R.array.action_bar_config_for_hu_nan_jiao_yu_hao
            } else {
                R.array.action_bar_config_for_other_tabs
            }
            showDivider = false
            showTitle = true
            title = "教育号"
            isVisible = true
        }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The action bar is shown only when the app id equals "143"; for any other id the header
        // starts the column.
        if(ComposeBaseApplication.instance!!.getAppId()=="143"){
            Box(
                contentAlignment = Alignment.CenterStart,
            ) {
                ActionBarComposable(params)
            }
        }
        Box {
            // Picks between two header layouts: pill buttons with a sign-up image, or a full-width
            // image strip with text entries.
            if (ComposeBaseApplication.sIsXinhunan) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(13.scaledDp)
                ) {
                    // Together with the spacer after the second pill, this splits free space
                    // equally, so the two pills are centered in the space left of the image.
                    Spacer(modifier = Modifier.weight(1f))
                    // Pill for page 0; its background and text color both switch on currentPage ==
                    // 0. clip comes before background so the fill gets the rounded corners.
                    Text(
                        text = "推荐",
                        modifier = Modifier
                            .padding(end = 9.scaledDp)
                            .width(60.scaledDp)
                            .height(22.scaledDp)
                            .clip(RoundedCornerShape(11.scaledDp))
                            .background((if (pagerState.currentPage == 0) "#FDEDED" else "#F6F6F8").toColor())
                            .onClick {
                                scope.launch {
                                    // animateScrollToPage is a suspend call, so it runs in the
                                    // composition scope and animates rather than jumps.
                                    pagerState.animateScrollToPage(0)
                                }
                            },
                        color = (if (pagerState.currentPage == 0) "#FF4740" else "#66696E").toColor(),
                        fontSize = 12.scaledSp,
                        textAlign = TextAlign.Center,
                        lineHeight = 22.scaledSp
                    )
                    // Pill for page 1; it has no end padding, so the gap between the two pills is
                    // the 9 units set on the first one.
                    Text(
                        text = "关注",
                        modifier = Modifier
                            .width(60.scaledDp)
                            .height(22.scaledDp)
                            .clip(RoundedCornerShape(11.scaledDp))
                            .background((if (pagerState.currentPage == 1) "#FDEDED" else "#F6F6F8").toColor())
                            .onClick {
                                scope.launch {
                                    pagerState.animateScrollToPage(1)
                                }
                            },
                        color = (if (pagerState.currentPage == 1) "#FF4740" else "#66696E").toColor(),
                        fontSize = 12.scaledSp,
                        textAlign = TextAlign.Center,
                        lineHeight = 22.scaledSp
                    )
                    Spacer(modifier = Modifier.weight(1f))

                    // Tapping the image asks SPIInstance.umengService to open the sign-up web
                    // page, passing the application instance and a page title; the pager is not
                    // affected.
                    AsyncImage(
                        model = R.mipmap.ic_xhnh_register,
                        contentDescription = "申请入驻",
                        modifier = Modifier
                            .width(64.scaledDp)
                            .height(21.scaledDp)
                            .clickable{
                                SPIInstance.umengService.openWebPage(
                                    ComposeBaseApplication.instance,
                                    "https://media.example/#/reg?org_id=9",
                                    "申请入驻"
                                )
                            }
                    )
                }
            } else {
                // The tinted Box background shows around the 35-unit image strip and in its 9-unit
                // bottom padding.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 9.scaledDp)
                        .background(Color(0xFFFFEEEB))
                ) {
                    VocAsyncImage(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(35.scaledDp),
                        imageModel = when (pagerState.currentPage) {
                            0 -> {
                                R.mipmap.ic_tuijian_selected_bg
                            }
                            1 -> {
                                R.mipmap.ic_guanzhu_selected_bg
                            }
                            2 -> {
                                R.mipmap.ic_chengyuan_selected_bg
                            }
                            else -> {
                                R.drawable.ps_ic_trans_1px
                            }
                        },
                        contentScale = ContentScale.FillBounds
                    )
                    // The Row has the same 35-unit height as the image and is drawn after it in
                    // the same Box, so the texts sit on top of the image.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(35.scaledDp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each entry takes weight 1f, so the width is split equally: halves with
                        // two entries, thirds when the third entry for app id "143" is present.
                        Text(
                            text = "最新推荐",
                            modifier = Modifier
                                .weight(1f)
                                .onClick {
                                    scope.launch {
                                        pagerState.animateScrollToPage(0)
                                    }
                                },
                            fontSize = 15.scaledSp,
                            color = if (pagerState.currentPage == 0) "#000000".toColor() else "#8E8383".toColor(),
                            textAlign = TextAlign.Center
                        )
                        Text(
                            text = "我的关注",
                            modifier = Modifier
                                .weight(1f)
                                .onClick {
                                    scope.launch {
                                        pagerState.animateScrollToPage(1)
                                    }
                                },
                            fontSize = 15.scaledSp,
                            color = if (pagerState.currentPage == 1) "#000000".toColor() else "#8E8383".toColor(),
                            textAlign = TextAlign.Center,
                            lineHeight = 22.scaledSp
                        )
                        // The third entry, which scrolls to page 2, appears only for app id "143";
                        // other ids show two halves.
                        if(ComposeBaseApplication.instance!!.getAppId()=="143"){
                            Text(
                                text = "入驻成员",
                                modifier = Modifier
                                    .weight(1f)
                                    .onClick {
                                        scope.launch {
                                            pagerState.animateScrollToPage(2)
                                        }
                                    },
                                fontSize = 15.scaledSp,
                                color = if (pagerState.currentPage == 2) "#000000".toColor() else "#8E8383".toColor(),
                                textAlign = TextAlign.Center,
                                lineHeight = 22.scaledSp
                            )
                        }
                    }
                }
            }
        }

        // Swiping is enabled only when the app id equals "144"; for other ids, pages change only
        // through the header click handlers.
        val userScrollEnabled = ComposeBaseApplication.instance!!.getAppId()=="144"
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            userScrollEnabled = userScrollEnabled
        ) {  page ->
            when (page) {
                0 -> {
                    // The list type is the recommend-page value matching sIsXinhunan, so the same
                    // page slot loads a different list in each header variant.
                    val params: NewsListParams = NewsListParams().apply {
                        type = if (ComposeBaseApplication.sIsXinhunan) {
                            NewsListStringType.XHNH_RECOMMEND_PAGE.value
                        } else {
                            NewsListStringType.JYH_RECOMMEND_PAGE.value
                        }
                    }
                    if (lifecycleState != null) {
                        // Any ON_DESTROY, ON_PAUSE or ON_STOP event forces paused; otherwise the
                        // page resumes only when selected and current. Example: the last event is
                        // ON_RESUME, isSelected is true and currentPage is 0, so the status is
                        // ON_RESUMED. After a scroll to page 1 it becomes ON_PAUSED. The state is
                        // not remembered, so each recomposition of this page creates a fresh
                        // derived state.
                        val status = derivedStateOf {
                            if (lifecycleState.value == Lifecycle.Event.ON_DESTROY
                                || lifecycleState.value == Lifecycle.Event.ON_PAUSE
                                || lifecycleState.value == Lifecycle.Event.ON_STOP

                            ) {
                                ComposableStatus.ON_PAUSED
                            } else if (isSelected.value)
                                if (page == pagerState.currentPage) ComposableStatus.ON_RESUMED else ComposableStatus.ON_PAUSED
                            else
                                ComposableStatus.ON_PAUSED
                        }
                        NewsCategoryFragment(params, status)
                    } else {
                        // Without a lifecycle source, only the selection flag and the current page
                        // decide. For example, isSelected false gives ON_PAUSED even while page 0
                        // is showing.
                        val status = derivedStateOf {
                            if (isSelected.value)
                                if (page == pagerState.currentPage) ComposableStatus.ON_RESUMED else ComposableStatus.ON_PAUSED
                            else
                                ComposableStatus.ON_PAUSED
                        }
                        NewsCategoryFragment(params, status)
                    }
                }
                1 -> {
                    // Page 1 receives no status object, so resume and pause handling is left to
                    // this composable itself.
                    XinHuNanHaoFocusFragment()
                }
                2 -> {
                    // Page 2 is reached only through pager scrolling, since neither header variant
                    // shows a page-2 entry unless the app id is "143".
                    focusHome()
                }
                else -> {}
            }
        }
    }

}
