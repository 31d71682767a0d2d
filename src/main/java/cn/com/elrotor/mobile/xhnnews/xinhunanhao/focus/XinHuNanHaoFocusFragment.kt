/*
 * Shows the followed accounts by handing a XinHuNanHaoMyFocusViewModel to the shared
 * NewsListComposable.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListComposable

/** The "following" page: the accounts the user follows, as a list. */
@Composable
fun XinHuNanHaoFocusFragment() {
    // The key makes viewModel return the same stored model on every recomposition.
    val model: XinHuNanHaoMyFocusViewModel = viewModel(key = "xinhunanhao_my_focus")
    // The status is fixed at ON_RESUMED and remembered, so the list always sees the page as
    // resumed.
    val status = remember { derivedStateOf { ComposableStatus.ON_RESUMED } }
    NewsListComposable(0.dp, model, null, status)
}
