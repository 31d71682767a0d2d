package com.evnedor.wxhn.newslist.home.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import cn.com.elrotor.mobile.common.commonview.editorview.EditorViewModel
import com.google.auto.service.AutoService

/**
 * AutoService generates the ServiceLoader entry, so this class is found as an
 * INewsListComposableService without manual registration.
 */
@AutoService(INewsListComposableService::class)
class MainEditorRecommendComposable: INewsListComposableService<EditorViewModel> {
    override val content: @Composable (EditorViewModel) -> Unit = { editorViewModel ->
        EditorRecommend(editorViewModel)
    }
    override val backgroundColor = Color.w()

    /**
     * The fully qualified EditorViewModel class name is the lookup key that ties this composable
     * to its view model.
     */
    override fun getType(): String {
        return EditorViewModel::class.java.name
    }
}
