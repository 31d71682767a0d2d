package cn.com.elrotor.loginutil.setting.ui.theme

import androidx.compose.ui.graphics.Color

// The app's red, as in its View theme.
val LightPrimary = Color(0xFFD32F2F)
val DarkPrimary = Color(0xFFB71C1C)
val PrimaryVariantColor = Color(0xFFB71C1C)
val SecondaryColor = Color(0xFFD32F2F)
