package cn.com.elrotor.composebase.splashactivity

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/** The splash's state: whether the privacy agreement has been agreed to. */
class SplashViewModel : ViewModel() {
    val privacyAgreed = mutableStateOf(false)
}
