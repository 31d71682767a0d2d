/*
 * Shows XinHuNanHaoHomeComposable as a full-screen activity with isHuNanJiaoYuHao set, turning off
 * the default action bar and passing a visibility state as the selection flag.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import cn.com.elrotor.composebase.mvvm.view.BaseComposeActivity
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.home.XinHuNanHaoHomeComposable

class JiaoYuHaoActivity : BaseComposeActivity() {
    override val usesDefaultActionBar: Boolean
        get() = false
    /**
     * Passed to the composable as isSelected; it starts true and nothing in this class changes it.
     */
    val visibleState = mutableStateOf(true)
    @Composable
    override fun Content() {
        XinHuNanHaoHomeComposable(isSelected = visibleState, isHuNanJiaoYuHao = true)
    }

    // Intentionally renders no action bar content
    @Composable
    override fun ActionBar() {
    }

}
