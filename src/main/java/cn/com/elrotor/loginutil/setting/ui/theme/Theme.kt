/*
 * Sets up the app's Material theme. XhnTheme picks the dark or light color set, based on
 * darkTheme, which defaults to the system setting. It also applies the shared typography and
 * Shapes.
 */
package cn.com.elrotor.loginutil.setting.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

@Composable
fun XhnTheme(
                 darkTheme: Boolean = isSystemInDarkTheme(),
                 content: @Composable () -> Unit
) {
    MaterialTheme(
            colors = if (darkTheme) darkColors else lightColors,
            typography = typography,
            shapes = Shapes,
            content = content
    )
}
/**
 * Both color sets share primaryVariant and secondary and differ only in primary. Colors not set
 * here keep the Material defaults.
 */
val lightColors: Colors = lightColors(
        primary = LightPrimary,
        primaryVariant = PrimaryVariantColor,
        secondary = SecondaryColor,
)

val darkColors: Colors = darkColors(
        primary = DarkPrimary,
        primaryVariant = PrimaryVariantColor,
        secondary = SecondaryColor
)
