package cn.com.elrotor.composebase.mvvm.composablemodel

/** Whether a composable page is the one on screen (resumed) or hidden behind another (paused). */
enum class ComposableStatus {
    ON_RESUMED,
    ON_PAUSED
}
