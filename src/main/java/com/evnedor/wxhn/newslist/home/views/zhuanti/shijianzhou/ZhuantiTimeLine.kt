package com.evnedor.wxhn.newslist.home.views.zhuanti.shijianzhou

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.utils.timeline.TimelineView
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A news item of a topic's timeline (专题时间轴); its title and time are in its router, and
 * nodeType says where it sits on the line (the first item starts it, the last ends it).
 */
class ZhuantiTimeLineViewModel : BaseViewModel() {
    var nodeType: TimelineView.NodeType = TimelineView.NodeType.MIDDLE
}

/** The item's node on the timeline at its left, then its time and title. */
@Composable
fun ZhuantiTimeLine(viewModel: ZhuantiTimeLineViewModel) {
    val router = viewModel.router
    Row(modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min)) {
        TimelineView.SingleNode(
            color = Color(0xFFE32416),
            nodeType = viewModel.nodeType,
            size = 20f,
            modifier = Modifier.width(20.dp).fillMaxHeight(),
            circleType = TimelineView.CircleType.CENTER_SOLID_BORDER_ALPHA
        )
        Column(modifier = Modifier.padding(start = 8.dp, top = 8.dp, bottom = 8.dp)) {
            if (router != null && router.publishTime > 0) {
                VocText(
                    text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(router.publishTime)),
                    color = Color(0xFFE32416),
                    fontSize = 12.sp
                )
            }
            VocText(text = router?.title ?: "", color = Color(0xFF191F24), fontSize = 16.sp)
        }
    }
}
