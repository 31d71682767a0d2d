package com.evnedor.wxhn.newslist.home.views.zhuanti.zhuantidatu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.views.VocAsyncImage

/** A news item of a topic (专题) shown as a big picture; its title and picture are in its router. */
class ZhuantiBigPicViewModel : BaseViewModel()

/** The big picture, then the title under it. */
@Composable
fun ZhuantiBigPic(viewModel: ZhuantiBigPicViewModel) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        VocAsyncImage(imageModel = viewModel.router?.BigPic, modifier = Modifier.fillMaxWidth().aspectRatio(16 / 9f))
        VocText(
            text = viewModel.router?.title ?: "",
            modifier = Modifier.padding(top = 6.dp),
            color = Color(0xFF191F24),
            fontSize = 16.sp
        )
    }
}
