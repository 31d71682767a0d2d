/*
 * Registered through AutoService as the IXinHuNanHaoService implementation. It starts either an
 * account's personal home, with its id, name and avatar as extras, or the account search screen.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao

import android.content.Intent
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.IXinHuNanHaoService
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home.JiaoYuHaoSearchActivity
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.personal.XinHuNanHaoPersonalHomeActivity
import com.google.auto.service.AutoService

/** Opens the media-account screens from anywhere in the app. */
@AutoService(IXinHuNanHaoService::class)
class XinHuNanHaoService : IXinHuNanHaoService {
    override fun startXinHuNanHaoPersonalHome(id: String, name: String, avatar: String) {
        start(Intent(ComposeBaseApplication.instance, XinHuNanHaoPersonalHomeActivity::class.java)
            .putExtra("id", id).putExtra("name", name).putExtra("avatar", avatar))
    }

    override fun gotoSearch() {
        start(Intent(ComposeBaseApplication.instance, JiaoYuHaoSearchActivity::class.java))
    }

    /**
     * Starts from the application context, which is not an Activity, so FLAG_ACTIVITY_NEW_TASK is
     * needed or the start fails.
     */
    private fun start(intent: Intent) {
        ComposeBaseApplication.instance.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
