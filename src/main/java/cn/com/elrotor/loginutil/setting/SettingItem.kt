/*
 * Draws one tappable settings row: a full-width Row 52 dp tall that centres its children
 * vertically, with the title filling the free width and an arrow icon at the end.
 */
package cn.com.elrotor.loginutil.setting

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** One row of the settings page: its title and an arrow; a tap calls onClick. */
@Composable
fun SettingItem(title: String, onClick: () -> Unit) {
    // clickable comes before padding, so the 16 dp side margins also take the tap and show its
    // ripple.
    Row(
        modifier = Modifier.fillMaxWidth().height(52.dp).clickable(onClick = onClick).padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title the width the arrow leaves over, which keeps the arrow at the
        // far end.
        Text(text = title, modifier = Modifier.weight(1f))
        // With a null contentDescription, accessibility services read only the title.
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
    }
}
