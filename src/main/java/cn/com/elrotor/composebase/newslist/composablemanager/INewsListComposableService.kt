package cn.com.elrotor.composebase.newslist.composablemanager

import androidx.compose.runtime.Composable

/**
 * Draws one kind of news-list item. Implementations are registered with @AutoService; the news
 * list picks, for each item view model, the one whose type is the view model's class name.
 */
interface INewsListComposableService<T> {
    /** The class name of the item view models this service draws. */
    val type: String

    /** Draws one item. */
    fun getContent(): @Composable (T) -> Unit

    /** The colour (a packed Color value) the list paints behind this kind of item's row. */
    fun getTimeLineColor(): Long
}
