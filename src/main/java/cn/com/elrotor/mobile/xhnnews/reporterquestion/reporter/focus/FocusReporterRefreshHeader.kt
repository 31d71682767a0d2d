/*
 * Draws the pull-to-refresh header by passing the swipe state, unchanged, to
 * XhnLottieRefreshHeader.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.focus

import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshState
import cn.com.elrotor.composebase.swiperefreshlayout.header.xhn.XhnLottieRefreshHeader

@Composable
fun FocusReporterRefreshHeader(state: SwipeRefreshState) {
    XhnLottieRefreshHeader(state)
}
