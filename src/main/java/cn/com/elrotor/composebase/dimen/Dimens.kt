package cn.com.elrotor.composebase.dimen

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Width, in dp, of the screen the designs are drawn for. */
private const val DESIGN_WIDTH_DP = 375f

/** How much wider the real screen is than the design's. */
private fun designScale(): Float = getDisplayMetrics().let { it.widthPixels / it.density } / DESIGN_WIDTH_DP

/** A design size in dp, scaled to this screen's width. */
fun scaledDp(value: Int): Dp = (value * designScale()).dp

val Int.scaledDp: Dp
    get() = scaledDp(this)

fun Int.toDp(): Dp = scaledDp(this)

/** A design text size in sp, scaled to this screen's width. */
fun scaledSp(value: Int): TextUnit = (value * designScale()).sp

val Int.scaledSp: TextUnit
    get() = scaledSp(this)

fun Int.toSp(): TextUnit = scaledSp(this)
