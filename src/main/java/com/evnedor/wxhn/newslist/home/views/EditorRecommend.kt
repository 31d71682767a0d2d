/*
 * Draws an EditorViewModel's grouped picks as a titled strip that scrolls sideways. Each card
 * reads only the pick's router, whose smallPicUrl and title buildRouter filled from the row's pic
 * and title.
 */
package com.evnedor.wxhn.newslist.home.views

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.mobile.common.commonview.editorview.EditorViewModel
import cn.com.elrotor.mobile.common.views.VocAsyncImage

/** 主编推荐: the heading, then the recommended news side by side, each its picture and title. */
@Composable
fun EditorRecommend(viewModel: EditorViewModel) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp)) {
        VocText(text = "主编推荐", color = Color(0xFF191F24), fontSize = 17.sp, fontWeight = FontWeight.Bold)
        // rememberScrollState keeps the scroll offset across recompositions. A Row with
        // horizontalScroll composes every card at once, not lazily.
        Row(modifier = Modifier.padding(top = 8.dp).horizontalScroll(rememberScrollState())) {
            // A pick with a null router still gets a card, with a null image model and an empty
            // title.
            viewModel.dataList.forEach { news ->
                Column(modifier = Modifier.width(150.dp).padding(end = 8.dp)) {
                    VocAsyncImage(
                        imageModel = news.router?.smallPicUrl,
                        modifier = Modifier.fillMaxWidth().aspectRatio(16 / 9f).clip(RoundedCornerShape(4.dp))
                    )
                    // Falls back to the empty string when either the router or its title is null.
                    VocText(
                        text = news.router?.title ?: "",
                        modifier = Modifier.padding(top = 4.dp),
                        color = Color(0xFF191F24),
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
        }
    }
}
