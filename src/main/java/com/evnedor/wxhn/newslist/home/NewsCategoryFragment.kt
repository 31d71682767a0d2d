/*
 * Builds the view model for one news list and hands it, with the on-screen status, to the shared
 * list composable. The model is keyed by page type and channel, so the same list type and channel
 * reuse one instance for as long as the owner keeps it.
 */
package com.evnedor.wxhn.newslist.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListComposable
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import com.evnedor.wxhn.newslist.home.models.NewsListComposableModel

/**
 * One channel's news list (params.classId), or the page params.type names; it loads when status first becomes ON_RESUMED.
 */
@Composable
fun NewsCategoryFragment(params: NewsListParams, status: State<ComposableStatus>) {
    // A missing classId becomes the empty string, both in the key and in the model's constructor.
    val classId = params.classId ?: ""
    // One ViewModelStoreOwner can hold several lists, and the key keeps their models apart. The
    // factory runs only when no model exists for that key. For example, type "x" with classId "12"
    // gives news_list_x_12, and a null type gives news_list_null_12.
    val model = viewModel<NewsListComposableModel>(key = "news_list_${params.type}_$classId", factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = NewsListComposableModel(classId, params.type) as T
    })
    NewsListComposable(0.dp, model, null, status)
}
