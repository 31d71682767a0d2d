/*
 * A thin pass-through to material3 Text for the app's text. Every styling parameter goes straight
 * through, and fontFamily defaults to the app-wide appFontFamily instead of the theme's font.
 */
package cn.com.elrotor.composebase.composables

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import cn.com.elrotor.composebase.theme.appFontFamily

/** The app's text: its font unless another is given. */
@Composable
fun VocText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = appFontFamily,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
) {
    // Passing fontFamily as null lets Text take the font from its text style. An Unspecified
    // colour or size is likewise resolved by Text itself.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        overflow = overflow,
        maxLines = maxLines,
    )
}
