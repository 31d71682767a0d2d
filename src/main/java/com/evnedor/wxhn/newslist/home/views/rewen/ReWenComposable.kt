/*
 * Registers a list drawer for hot-article items with AutoService. Its type key is the view model's
 * fully qualified class name, and it draws each item by passing the wrapped normal-news model to
 * NewsNormal.
 */
package com.evnedor.wxhn.newslist.home.views.rewen

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormal
import com.google.auto.service.AutoService

/** 热文条目：按普通新闻画它的新闻。 */
@AutoService(INewsListComposableService::class)
class ReWenComposable : INewsListComposableService<ReWenViewModel> {
    override val type: String
        get() = ReWenViewModel::class.java.name

    override fun getContent(): @Composable (ReWenViewModel) -> Unit = { NewsNormal(it.newsNormalViewModel) }

    /**
     * White, given as the packed bits of Compose's ULong color value carried over into a Long.
     */
    override fun getTimeLineColor(): Long = Color.White.value.toLong()
}
