package cn.com.elrotor.composebase.mvvm.composablemodel

/** What a screen backed by a model shows: loading, its content, nothing to show, or a failure. */
enum class ViewStatus {
    LOADING,
    SUCCESS,
    EMPTY,
    ERROR
}
