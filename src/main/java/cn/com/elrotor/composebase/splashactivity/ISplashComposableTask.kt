package cn.com.elrotor.composebase.splashactivity

import androidx.compose.runtime.Composable

/** A page of the splash activity, found through ServiceLoader and shown in the order of its index. */
interface ISplashComposableTask {
    val index: Int
    val content: @Composable (SplashViewModel, Boolean) -> Unit
    fun isPrivacyAgreed(): Boolean
}
