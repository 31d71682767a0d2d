/*
 * Draws one account row, where the row's tap and the follow button's tap act separately. The
 * account's follow state is read on each composition to pick the button's label and colours. A
 * follow toggle runs in a coroutine and shows a toast when it returns a message.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.list

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.modifierext.clickable
import cn.com.elrotor.composebase.modifierext.toColor
import cn.com.elrotor.mobile.base.autoservice.IXinHuNanHaoService
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel
import kotlinx.coroutines.launch

/**
 * A media account: avatar, name (and its description when isShowSource is "1") and the follow
 * button. A tap on the row opens the account's personal home.
 */
@Composable
fun FocusItemComposable(item: XinHuNanHaoRecommendItemViewModel, isShowSource: String) {
    val context = LocalContext.current
    // The scope is tied to this composable, so a pending toggle is cancelled when the row leaves
    // the composition.
    val scope = rememberCoroutineScope()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The personal home is opened through the service loader, passing the account id,
                // name and avatar as they are.
                VocServiceLoader.load(IXinHuNanHaoService::class.java)
                    .startXinHuNanHaoPersonalHome(item.accountId, item.name, item.avatar)
            }
            .padding(horizontal = 12.scaledDp, vertical = 10.scaledDp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An empty avatar URL is passed as null, and the grey background fills the 40 dp circle
        // behind the picture.
        VocAsyncImage(
            item.avatar.ifEmpty { null },
            modifier = Modifier.size(40.scaledDp).clip(CircleShape).background("#F6F6F6".toColor()),
            contentScale = ContentScale.Crop
        )
        // weight(1f) gives the text column all the width left after the avatar and the button, so
        // a long name ellipsizes instead of pushing the button out.
        Column(
            modifier = Modifier.padding(horizontal = 10.scaledDp).weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            VocText(text = item.name, color = "#191F24".toColor(), fontSize = 14.scaledSp, fontWeight = FontWeight.Bold, maxLines = 1,
                overflow = TextOverflow.Ellipsis)
            // The description shows only when isShowSource is exactly "1" and the description is
            // not empty.
            if (isShowSource == "1" && item.desc.isNotEmpty()) {
                VocText(text = item.desc, color = "#888888".toColor(), fontSize = 12.scaledSp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        // A followed account shows 已关注 in grey with a grey border; one not followed shows 关注 with
        // red text and a red border.
        val focused = item.isFocus.value
        // Clipping comes before border and clickable so the press feedback stays inside the
        // rounded shape, and the padding after clickable makes the padded area part of the tap
        // target.
        VocText(
            text = if (focused) "已关注" else "关注",
            modifier = Modifier
                .clip(RoundedCornerShape(12.scaledDp))
                .border(1.scaledDp, (if (focused) "#CCCCCC" else "#E32416").toColor(), RoundedCornerShape(12.scaledDp))
                .clickable {
                    // The button's own clickable takes the tap, so the row does not open the
                    // personal home. A null result shows nothing, an empty one shows 操作失败, and any
                    // other text is shown as it is.
                    scope.launch { item.toggleFocus()?.let { MyToast.show(context, it.ifEmpty { "操作失败" }) } }
                }
                .padding(horizontal = 12.scaledDp, vertical = 3.scaledDp),
            color = (if (focused) "#888888" else "#E32416").toColor(),
            fontSize = 12.scaledSp
        )
    }
}
