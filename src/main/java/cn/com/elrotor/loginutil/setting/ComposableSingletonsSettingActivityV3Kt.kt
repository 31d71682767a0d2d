package cn.com.elrotor.loginutil.setting

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSettingActivityV3Kt1 {
    /**
     * A single shared lambda that shows one SettingItem labelled "Android" with an empty trailing
     * lambda.
     */
    var `lambda-1`: @Composable () -> Unit = {
        SettingItem("Android") {}
    }
}
