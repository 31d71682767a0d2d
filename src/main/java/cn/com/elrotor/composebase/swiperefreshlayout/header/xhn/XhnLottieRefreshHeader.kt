/*
 * Refresh header drawn with a Lottie animation. While the list is being pulled, the shown frame
 * follows the pull fraction; while refreshing, an endlessly repeating playback drives it. Both
 * values are read from SwipeRefreshState, so the header keeps no state of its own.
 */
package cn.com.elrotor.composebase.swiperefreshlayout.header.xhn

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.R
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshState
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/** The app's refresh header: its animation follows the pull, and loops while refreshing. */
@Composable
fun XhnLottieRefreshHeader(state: SwipeRefreshState) {
    // The composition loads asynchronously. Until it arrives it is null and LottieAnimation draws
    // nothing.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.xhn_refresh_header))
    // Advances only while refreshing. When refreshing stops, it holds its place and the
    // pull-driven progress takes over.
    val looping by animateLottieCompositionAsState(
        composition,
        isPlaying = state.isRefreshing,
        iterations = LottieConstants.IterateForever
    )
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Progress is a lambda read at draw time, so a moving pull redraws without recomposing. A
        // pull past the threshold is clamped, so a progress of 1.4 shows the last frame.
        LottieAnimation(
            composition = composition,
            progress = { if (state.isRefreshing) looping else state.progress.coerceIn(0f, 1f) },
            modifier = Modifier.size(36.dp)
        )
    }
}
