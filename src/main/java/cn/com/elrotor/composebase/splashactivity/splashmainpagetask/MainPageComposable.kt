/*
 * Registers a splash composable task that shows the shared main-page lambda and reports privacy
 * agreement from the application.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask

import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.splashactivity.ISplashComposableTask
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import com.google.auto.service.AutoService

/**
 * AutoService generates a service entry so ServiceLoader can find this class.
 */
@AutoService(ISplashComposableTask::class)
class MainPageComposable : ISplashComposableTask {
    override val index: Int
        get() = 100

    override val content: @Composable (SplashViewModel, Boolean) -> Unit =
        ComposableSingletonsMainPageComposableKt.mainPageLambda

    override fun isPrivacyAgreed(): Boolean {
        // The !! throws if the application has not been set yet.
        return ComposeBaseApplication.application!!.isPrivacyAgreementAgreed()
    }
}
