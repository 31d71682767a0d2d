package cn.com.elrotor.mobile.xhnnews.xinhunanhao

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.IApplicationInitHandler
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainPage
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.home.XinHuNanHaoHomeComposable
import com.google.auto.service.AutoService

/** Joins the media-account home (XinHuNanHaoHomeComposable) to the main page as tab "3". */
@AutoService(IApplicationInitHandler::class)
class XinHuNanHaoInitHandler : IApplicationInitHandler {
    override fun onApplicationInitWithPrivacyAgreed(composeBaseApplication: ComposeBaseApplication, agreedForeverFlag: Boolean) {}

    override fun onApplicationInitWithPrivacyDenied(composeBaseApplication: ComposeBaseApplication) {}

    override fun onApplicationInitWhetherPrivacyAgreedOrNot(composeBaseApplication: ComposeBaseApplication) {
        // The main page composes a tab's page only while the tab is selected.
        mainPage.pages["3"] = { XinHuNanHaoHomeComposable(isSelected = remember { mutableStateOf(true) }) }
    }
}
