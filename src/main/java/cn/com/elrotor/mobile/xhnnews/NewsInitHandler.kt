/*
 * Registers the news tab with the main page. The handler is declared through AutoService as an
 * IApplicationInitHandler, and whatever the privacy choice, it puts a page builder under key "2"
 * of mainPage.pages. NewsTabPage hosts a FragmentContainerView in Compose. It adds
 * CloudNewsIndicatorFragment when the view is created and removes it when the view is released.
 */
package cn.com.elrotor.mobile.xhnnews

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.IApplicationInitHandler
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainPage
import cn.com.elrotor.mobile.xhnnews.main.cloudmain.CloudNewsIndicatorFragment
import com.google.auto.service.AutoService

/** Joins the news tab (CloudNewsIndicatorFragment) to the main page as tab "2". */
@AutoService(IApplicationInitHandler::class)
class NewsInitHandler : IApplicationInitHandler {
    override fun onApplicationInitWithPrivacyAgreed(composeBaseApplication: ComposeBaseApplication, agreedForeverFlag: Boolean) {}

    override fun onApplicationInitWithPrivacyDenied(composeBaseApplication: ComposeBaseApplication) {}

    override fun onApplicationInitWhetherPrivacyAgreedOrNot(composeBaseApplication: ComposeBaseApplication) {
        // This runs in both privacy cases, so the tab is registered even before consent; the other
        // two callbacks do nothing.
        mainPage.pages["2"] = { NewsTabPage() }
    }
}

/** The news tab's page: CloudNewsIndicatorFragment in the main page's activity while the tab is shown. */
@Composable
fun NewsTabPage() {
    // The factory and onRelease cast the context to FragmentActivity, so any other context throws
    // ClassCastException.
    AndroidView(modifier = Modifier.fillMaxSize(), factory = { context ->
        FragmentContainerView(context).apply {
            id = R.id.news_tab_container
            (context as FragmentActivity).supportFragmentManager.beginTransaction().replace(id, CloudNewsIndicatorFragment()).commit()
        }
    }, onRelease = { container ->
        val fragmentManager = (container.context as FragmentActivity).supportFragmentManager
        fragmentManager.findFragmentById(container.id)?.let { fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
    })
}
