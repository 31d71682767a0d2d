/*
 * Provides a screen for searching by name, with a search bar on top and a result list that
 * replaces a placeholder once a search is triggered. The keyword and a doSearch flag are Compose
 * state created in JiaoYuHaoSearchComposable and shared with SearchRowComposable, which edits
 * both. Tapping the search button sets doSearch and, for a non-empty keyword, hands the keyword to
 * the view model. That view model is also the model rendered by NewsListComposable, so results
 * flow from search into the list through the same instance.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.modifierext.clickable
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.mvvm.view.BaseComposeActivity
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListComposable
import cn.com.elrotor.composebase.theme.appFontFamily
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.aichat.CustomEdit
import kotlinx.coroutines.delay

/**
 * Activity whose Compose content is the search screen; the view model is kept in a property so the
 * search click handler can reach it.
 */
class JiaoYuHaoSearchActivity : BaseComposeActivity() {
    /**
     * Assigned during composition of JiaoYuHaoSearchComposable, so it stays null until the first
     * composition has run.
     */
    var viewModel: JiaoYuHaoSearchResultComposableModel? = null

    @Composable
    override fun Content() {
        JiaoYuHaoSearchComposable()
    }

    override fun getPageTitle(): String {
        return "教育号搜索"
    }

    @Composable
    fun JiaoYuHaoSearchComposable() {
        // Current text of the search field; it is read by the search handler and cleared by the
        // clear icon.
        val keyword = remember { mutableStateOf("") }
        // Switches the lower area: false shows the placeholder list, and true shows the result
        // list. The search button sets it, and clearing the text resets it.
        val doSearch = remember { mutableStateOf(false) }
        // Always yields ON_RESUMED and is passed to the news list as its visibility state.
        val isVisibleState = remember {
            derivedStateOf {
                ComposableStatus.ON_RESUMED
            }
        }
        Column(modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            SearchRowComposable(keyword = keyword, doSearch = doSearch) {
                doSearch.value = true
                // An empty keyword still flips doSearch but skips the view-model call.
                if(keyword.value.isNotEmpty()) {
                    viewModel?.search(keyword.value)
                }
            }

            val context = LocalContext.current
            // The store is the activity's viewModelStore and the key is fixed, so each
            // recomposition gets back the same instance rather than a new one. The cast requires
            // the composition context to be the activity.
            viewModel =
                ViewModelProvider(viewModelStore, SavedStateViewModelFactory(
                    ComposeBaseApplication.instance,
                    context as SavedStateRegistryOwner,
                    Bundle())).get(
                    "jiaoyuhao_search", JiaoYuHaoSearchResultComposableModel::class.java)

            if(!doSearch.value) {
                LazyColumn(modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    item {
                    }
                }
            }
            else {
                // The non-null assertion relies on the assignment just above having run in this
                // same composition.
                NewsListComposable(paddingValues = scaledDp(13),
                    newsListComposableModel = viewModel!!,
                    listState = null,
                    isVisibleState,
                    emptyComposable = {
                    },
                    errorComposable = {
                    })
            }
        }
    }

    /**
     * Stateless search bar: it writes user edits into the caller's keyword state and delegates the
     * search action to searchOnclick.
     */
    @Composable
    fun SearchRowComposable(
        keyword: MutableState<String>,
        doSearch: MutableState<Boolean>,
        searchOnclick: () -> Unit
    ) {
        // Remembered so the same requester stays attached to the text field across recompositions.
        val focusRequester = remember {
            FocusRequester()
        }
        val softwareKeyboardController = LocalSoftwareKeyboardController.current

        // Keyed on Unit, so it runs once when the bar enters composition. It focuses the field
        // first, then waits 100 ms before asking to show the soft keyboard.
        LaunchedEffect(Unit ) {
            focusRequester.requestFocus()
            delay(100)
            softwareKeyboardController?.show()
        }

        Row(
            Modifier
                .fillMaxWidth()
                .padding(
                    start = scaledDp(13), end = scaledDp(14)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start) {

            // Takes the width left over after the search button. Background and border share the
            // same rounded shape so the outline follows the fill.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(scaledDp(30))
                    .background(Color(0xFFF6F6F6), RoundedCornerShape(scaledDp(15)))
                    .border(1.dp, Color(0xFFCABBBB), RoundedCornerShape(scaledDp(15)))
                    .padding(start = scaledDp(11), end = scaledDp(13)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start) {
                VocAsyncImage(imageModel = R.mipmap.icon_search_gray,
                    modifier = Modifier.size(scaledDp(14), scaledDp(15)),
                    contentScale = ContentScale.FillBounds)

                // The weight makes the field take the space between the search icon and the
                // optional clear icon.
                CustomEdit(text = keyword.value,
                    onValueChange = {
                        keyword.value = it
                    },
                    modifier = Modifier
                        .padding(start = scaledDp(5))
                        .focusRequester(focusRequester)
                        .weight(1f),
                    placeholder = "输入名称搜索教育号",
                    singleLine = true,
                    textStyle = TextStyle(
                        fontSize = scaledSp(13),
                        fontFamily = appFontFamily
                    ),
                    placeholderColor = Color(0x7F000000),
                    readOnly = false)
                // The clear icon is composed only while there is text, so it disappears as soon as
                // the field is emptied.
                if (keyword.value.isNotEmpty()) {
                    VocAsyncImage(imageModel = R.mipmap.ic_zhuanti_search_del, modifier = Modifier
                        .size(scaledDp(12), scaledDp(12)).semantics { contentDescription = "清除" }.clickable {
                            // Clearing also resets doSearch, which returns the screen from the
                            // result list to the placeholder list.
                            keyword.value = ""
                            doSearch.value = false
                        }, contentScale = ContentScale.Fit)
                }
            }
            // Modifier order matters here. The 10 dp start padding comes before clickable, so that
            // gap is not tappable. The inner 12×3 padding comes after the red background, so the
            // tappable red area includes it.
            VocText(
                text = "搜索",
                modifier = Modifier
                    .padding(start = scaledDp(10))
                    .clickable {
                        searchOnclick()
                    }
                    .background(Color.Red, RoundedCornerShape(scaledDp(2)))
                    .padding(horizontal = scaledDp(12), vertical = scaledDp(3)),
                color = Color(0xFFFFFFFF),
                fontSize = scaledSp(12),
                fontFamily = appFontFamily,
                maxLines = 1
            )
        }
    }
}
