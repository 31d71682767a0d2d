/*
 * Wraps BasicTextField so that the caller owns the text: the field shows text and reports each
 * edit through onValueChange without storing anything itself. The decoration box stacks a one-line
 * placeholder under the inner field, both aligned to the start and centred vertically.
 */
package cn.com.elrotor.mobile.xhnnews.aichat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** A plain text field that shows the placeholder, in placeholderColor, while the text is empty. */
@Composable
fun CustomEdit(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    singleLine: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    placeholderColor: Color = Color.Gray,
    readOnly: Boolean = false,
) {
    BasicTextField(
        value = text,
        onValueChange = onValueChange,
        modifier = modifier,
        readOnly = readOnly,
        singleLine = singleLine,
        textStyle = textStyle,
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.CenterStart) {
                // The check reads the text passed in, so the placeholder disappears only once the
                // caller feeds the edit back as text.
                if (text.isEmpty()) {
                    BasicText(placeholder, style = textStyle.copy(color = placeholderColor), maxLines = 1)
                }
                innerTextField()
            }
        }
    )
}
