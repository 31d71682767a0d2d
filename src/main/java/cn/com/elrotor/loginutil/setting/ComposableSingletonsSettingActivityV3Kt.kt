/*
 * Holds one shared composable lambda that renders a SettingItem titled "Android" with an empty
 * click action.
 */
package cn.com.elrotor.loginutil.setting

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSettingActivityV3Kt {
    var androidSettingItemLambda: @Composable () -> Unit = {
        SettingItem("Android") {}
    }
}
