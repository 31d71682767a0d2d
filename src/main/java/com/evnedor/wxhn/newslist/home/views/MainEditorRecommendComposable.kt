/*
 * Registers through AutoService a news-list content service for EditorViewModel items, whose type
 * is that class's name and whose content is one stored lambda that renders EditorRecommend.
 */
package com.evnedor.wxhn.newslist.home.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import cn.com.elrotor.mobile.common.commonview.editorview.EditorViewModel
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class MainEditorRecommendComposable: INewsListComposableService<EditorViewModel> {
    private val content: @Composable (EditorViewModel) -> Unit = { editorViewModel ->
        EditorRecommend(editorViewModel)
    }
    /**
     * Hands back Compose's packed transparent color as a Long, so this item's timeline is not
     * visible.
     */
    override fun getTimeLineColor(): Long = Color.Transparent.value.toLong()
    override fun getContent() = content

    override val type: String
        get() = EditorViewModel::class.java.name
}
