/*
 * Registers the normal news item with the list through AutoService, keyed by the view model's
 * class name, and draws it with NewsNormal. The whole row is one click target: it saves read
 * history, sets the read state so the title greys at once, then routes. The account name is a
 * second, nested click target, shown only when the bottom model allows it.
 */
package com.evnedor.wxhn.newslist.home.views.newsnormal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import com.google.auto.service.AutoService

/** 普通新闻条目：标题、日期（新湖南号的新闻带号名，点它进号的主页），有配图时图在右；点击记为已读并按 router 打开。 */
@AutoService(INewsListComposableService::class)
class NewsNormalComposable : INewsListComposableService<NewsNormalViewModel> {
    /**
     * Derived from the class rather than written as a literal, so it follows renames of
     * NewsNormalViewModel.
     */
    override val type: String
        get() = NewsNormalViewModel::class.java.name

    override fun getContent(): @Composable (NewsNormalViewModel) -> Unit = { NewsNormal(it) }

    /**
     * Color.value is the packed ULong of the color, and toLong keeps its bits.
     */
    override fun getTimeLineColor(): Long = Color.White.value.toLong()
}

@Composable
fun NewsNormal(viewModel: NewsNormalViewModel) {
    val context = LocalContext.current
    // A state held by the view model, so setting it in the click recomposes the title colour.
    val read = viewModel.isRead()
    Row(
        Modifier.fillMaxWidth().clickable {
            // History is saved before the state flips and routing starts.
            viewModel.saveReadHistory()
            read.value = true
            IntentUtil.route(context, viewModel.router)
        }.padding(horizontal = 12.dp, vertical = 10.dp)
    ) {
        // weight(1f) gives the text the width left over after the picture.
        Column(Modifier.weight(1f)) {
            VocText(viewModel.title ?: "", color = if (read.value) Color(0xFF999999) else Color(0xFF222222),
                fontSize = 16.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
            Spacer(Modifier.height(6.dp))
            Row {
                VocText(viewModel.date ?: "", color = Color(0xFF999999), fontSize = 12.sp)
                val bottom = viewModel.commonBottomViewModel
                if (bottom != null && bottom.isShowXhnHao()) {
                    // Its own clickable takes the tap, so tapping the name opens the account
                    // instead of the news.
                    VocText(bottom.xhnHaoAccountName ?: "", Modifier.padding(start = 10.dp).clickable { bottom.onXhnHaoClicked() },
                        color = Color(0xFF3C6FB4), fontSize = 12.sp)
                }
            }
        }
        // With no picture there is no spacer either, so the text runs the full width.
        if (!viewModel.pic.isNullOrEmpty()) {
            Spacer(Modifier.width(10.dp))
            VocAsyncImage(viewModel.pic, Modifier.size(width = 110.dp, height = 74.dp))
        }
    }
}
