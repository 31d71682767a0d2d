package cn.com.elrotor.composebase.modifierext

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color

/** The app's click: no ripple or press highlight. */
fun Modifier.clickable(onClick: () -> Unit): Modifier = composed {
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
}

/** A colour written as "#RRGGBB" or "#AARRGGBB". */
fun String.toColor(): Color = Color(android.graphics.Color.parseColor(this))
