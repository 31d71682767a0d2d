package cn.com.elrotor.composebase.theme

import androidx.compose.ui.text.font.FontFamily

/** The font of the app's Compose texts. */
val appFontFamily: FontFamily = FontFamily.Default
