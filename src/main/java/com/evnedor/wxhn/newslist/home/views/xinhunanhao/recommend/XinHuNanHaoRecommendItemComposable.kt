/*
 * Registers a list drawer for media-account items with AutoService, keyed by the view model's
 * class name. It hands each item to FocusItemComposable with isShowSource set to the string "1".
 */
package com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.list.FocusItemComposable
import com.google.auto.service.AutoService

/** Draws a media account in a news list (the search results, the followed accounts). */
@AutoService(INewsListComposableService::class)
class XinHuNanHaoRecommendItemComposable : INewsListComposableService<XinHuNanHaoRecommendItemViewModel> {
    override val type: String
        get() = XinHuNanHaoRecommendItemViewModel::class.java.name

    /**
     * The lambda is built once for each instance, and getContent returns that same object on every
     * call.
     */
    private val content: @Composable (XinHuNanHaoRecommendItemViewModel) -> Unit = { FocusItemComposable(it, isShowSource = "1") }

    override fun getContent() = content

    override fun getTimeLineColor(): Long = Color.White.value.toLong()
}
