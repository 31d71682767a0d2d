/*
 * Renders ActionBarParams in Compose as a 44 dp white box with the title and divider drawn over
 * it. When isVisible is false it returns early and draws nothing, so the bar then takes no height.
 */
package cn.com.elrotor.mobile.common.actionbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.com.elrotor.composebase.composables.VocText

/** The Compose action bar: its title and bottom divider as the params ask; nothing when not visible. */
@Composable
fun ActionBarComposable(params: ActionBarParams) {
    if (!params.isVisible) return
    Box(modifier = Modifier.fillMaxWidth().height(44.dp).background(Color.White)) {
        if (params.showTitle) {
            VocText(
                text = params.title ?: "",
                modifier = Modifier.align(Alignment.Center),
                color = Color(0xFF191F24),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
        }
        if (params.showDivider) {
            // The divider is aligned to the bottom inside the box, so it sits within the 44 dp
            // rather than below it.
            HorizontalDivider(modifier = Modifier.align(Alignment.BottomCenter), thickness = 0.5.dp, color = Color(0xFFEAEAEA))
        }
    }
}
