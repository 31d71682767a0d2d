/*
 * Holds two composable lambdas in one object, so each is created only once. mainPageLambda ignores
 * its arguments and shows an already expanded modal bottom sheet over an empty screen, and
 * bottomSheetLambda fills that sheet. The sheet stacks a spacer as tall as the system status bar
 * above mainPage's content. ComposeBaseApplication.application must be set before composing,
 * because its resources are read on every composition.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.dimen.getDisplayMetrics
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainPage

@OptIn(ExperimentalMaterialApi::class)
object ComposableSingletonsMainPageComposableKt {
    val bottomSheetLambda: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
            // 按状态栏高度留出占位
            val identifier: Int = ComposeBaseApplication.application!!.resources.getIdentifier(
                "status_bar_height", "dimen",
                "android")
            val statusBarHeight: Int = ComposeBaseApplication.application!!.resources
                .getDimensionPixelSize(identifier)
            Spacer(
                Modifier.height(
                    (statusBarHeight / getDisplayMetrics().density).dp
                )
            )
            mainPage.Content()
        }
    }
    /**
     * remember keeps the sheet state across recompositions. Starting Expanded shows the sheet at
     * once.
     */
    val mainPageLambda: @Composable (SplashViewModel, Boolean) -> Unit = { _, _ ->
        ModalBottomSheetLayout(
            sheetContent = bottomSheetLambda,
            sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded)
        ) {}
    }
}
