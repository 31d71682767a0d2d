/*
 * Shows a media account's home page as one centered column: a round avatar on a light grey circle,
 * the account name in bold under it, and then the account's news list. All three parts read the
 * launching intent, and the title bar reads "name" as well. The list is a NewsCategoryFragment
 * driven by a NewsListParams: its type selects the personal-page list and its classId carries the
 * account id. The list's status is held in remembered state fixed at ON_RESUMED.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.personal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.modifierext.toColor
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.mvvm.view.BaseComposeActivity
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.common.router.newslist.NewsListStringType
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import com.evnedor.wxhn.newslist.home.NewsCategoryFragment

/** A media account's personal home: its avatar and name, then its news (extras id, name, avatar). */
class XinHuNanHaoPersonalHomeActivity : BaseComposeActivity() {
    /**
     * A missing name gives an empty title rather than null.
     */
    override fun getPageTitle(): String = intent.getStringExtra("name") ?: ""

    @Composable
    override fun Content() {
        Column(modifier = Modifier.fillMaxWidth().padding(top = 20.scaledDp), horizontalAlignment = Alignment.CenterHorizontally) {
            // An empty avatar string is passed on as null, the same as a missing extra, and the
            // grey background fills the circle behind the image.
            VocAsyncImage(
                intent.getStringExtra("avatar")?.ifEmpty { null },
                modifier = Modifier.size(64.scaledDp).clip(CircleShape).background("#F6F6F6".toColor())
            )
            VocText(
                text = intent.getStringExtra("name") ?: "",
                modifier = Modifier.padding(top = 10.scaledDp),
                color = "#191F24".toColor(),
                fontSize = 16.scaledSp,
                fontWeight = FontWeight.Bold
            )
            // These params are rebuilt on every recomposition. The "id" extra may be null, in
            // which case classId is null too.
            val params = NewsListParams().apply {
                type = NewsListStringType.XIN_HU_NAN_HAO_PERSONAL_PAGE_LIST.value
                classId = intent.getStringExtra("id")
            }
            // remember keeps the same state object across recompositions. Nothing in this screen
            // ever changes it from ON_RESUMED.
            NewsCategoryFragment(params, remember { mutableStateOf(ComposableStatus.ON_RESUMED) })
        }
    }
}
