/*
 * Status-driven placeholders. TipsLayoutBox maps a ViewStatus to the real content, a spinner, or a
 * tappable empty or error tip, each laid out by the private Tip box. VocLoadingEmptyNetError
 * adapts a StateFlow of statuses to the same layout and picks the tap action by status.
 */
package cn.com.elrotor.composebase.tips

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.modifierext.clickable
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

private val tipsColor = Color(0xFF888888)

/**
 * Shows the content once loaded; otherwise a loading spinner, or the empty or error tip, which
 * calls onRetry when tapped. message gives the tip's text; null keeps the default one.
 */
@Composable
fun TipsLayoutBox(
    viewStatus: ViewStatus,
    onRetry: () -> Unit,
    message: () -> String?,
    content: @Composable () -> Unit
) {
    // Only SUCCESS composes content; every other status replaces it completely.
    when (viewStatus) {
        ViewStatus.SUCCESS -> content()
        // A null click makes the loading tip ignore taps.
        ViewStatus.LOADING -> Tip(null) {
            CircularProgressIndicator(modifier = Modifier.size(28.dp), color = Color(0xFFE32416), strokeWidth = 2.dp)
            VocText(text = "加载中...", modifier = Modifier.padding(top = 8.dp), color = tipsColor, fontSize = 13.sp)
        }
        ViewStatus.EMPTY -> Tip(onRetry) {
            // message is called during composition, so it reads the model's current text each
            // time.
            VocText(text = message() ?: "暂无内容", color = tipsColor, fontSize = 14.sp)
        }
        ViewStatus.ERROR -> Tip(onRetry) {
            VocText(text = message() ?: "网络不给力", color = tipsColor, fontSize = 14.sp)
            VocText(text = "点击重试", modifier = Modifier.padding(top = 8.dp), color = Color(0xFFE32416), fontSize = 14.sp)
        }
    }
}

/**
 * The same tips for a state published as a flow: a tap on the error tip calls
 * onNetErrorClickAction, one on the empty tip onScanQRCodeClickAction.
 */
@Composable
fun VocLoadingEmptyNetError(
    uiStateFlow: StateFlow<ViewStatus>,
    onNetErrorClickAction: () -> Unit,
    onScanQRCodeClickAction: () -> Unit,
    content: @Composable () -> Unit
) {
    // collectAsState starts from the flow's current value and recomposes on each new status.
    val status by uiStateFlow.collectAsState()
    // The empty tip gets the scan action and every other tip the net-error action. Since message
    // is always null here, the default texts are always shown.
    TipsLayoutBox(
        status,
        if (status == ViewStatus.EMPTY) onScanQRCodeClickAction else onNetErrorClickAction,
        { null },
        content
    )
}

@Composable
private fun Tip(onClick: (() -> Unit)?, tip: @Composable () -> Unit) {
    // When onClick is given, the whole box, filled to the available size, is the tap target for
    // the app's clickable modifier. Otherwise then() adds an empty Modifier, which changes
    // nothing.
    Box(
        modifier = Modifier.fillMaxSize().then(if (onClick != null) Modifier.clickable(onClick) else Modifier),
        contentAlignment = Alignment.Center
    ) {
        // Stacks the tip's lines, centred both ways.
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
            tip()
        }
    }
}
