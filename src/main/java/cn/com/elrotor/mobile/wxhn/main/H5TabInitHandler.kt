/*
 * Registers with RxBus on every start, whether privacy was agreed or not, and then waits for
 * AppConfigFinishEvent; the handler keeps no state between events. Each web tab in the app config
 * becomes a page factory in mainPage.pages, keyed by tab id. Each factory builds a FragmentTab
 * whose fragment gets the tab's title and url as arguments. FragmentTab hosts that fragment inside
 * Compose through a FragmentContainerView.
 */
package cn.com.elrotor.mobile.wxhn.main

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.IApplicationInitHandler
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainPage
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.AppConfigFinishEvent
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.utils.CommonTools
import com.elrotor.xhn.social_sdk_library.H5MainFragment
import com.google.auto.service.AutoService

/**
 * The web tabs of the main page: each tab the app config lists with type "h5" (H5MainFragment,
 * under an action bar) or "h5service" (H5ServiceFragment) shows its url.
 */
@AutoService(IApplicationInitHandler::class)
class H5TabInitHandler : IApplicationInitHandler {
    override fun onApplicationInitWithPrivacyAgreed(application: ComposeBaseApplication, agreedForeverFlag: Boolean) {}

    override fun onApplicationInitWithPrivacyDenied(application: ComposeBaseApplication) {}

    override fun onApplicationInitWhetherPrivacyAgreedOrNot(application: ComposeBaseApplication) {
        // Registering here is what makes onAppConfig receive the config event; the two privacy
        // callbacks above add nothing.
        RxBus.getDefault().register(this)
    }

    @Subscribe
    fun onAppConfig(event: AppConfigFinishEvent) {
        AppConfigInstance.instance.appConfigData?.tabs?.forEach { tab ->
            val id = tab.id ?: return@forEach
            val arguments = Bundle().apply {
                putString("title", tab.name)
                putString("url", tab.url)
            }
            // Types other than "h5" and "h5service" are not added here. A tab id that is already
            // in pages gets its factory replaced.
            when (tab.type) {
                "h5" -> mainPage.pages[id] = { FragmentTab(id) { H5MainFragment().apply { this.arguments = arguments } } }
                "h5service" -> mainPage.pages[id] = { FragmentTab(id) { H5ServiceFragment().apply { this.arguments = arguments } } }
            }
        }
    }
}

/** A fragment as a main-page tab: added when its view is attached, removed when the tab leaves. */
@Composable
private fun FragmentTab(tag: String, create: () -> Fragment) {
    // When the composable leaves, onRelease finds the fragment by the tab's tag and removes it; if
    // no fragment has that tag, nothing happens.
    AndroidView(
        factory = { context ->
            FragmentContainerView(context).apply {
                // Each container gets a fresh id, so the fragment manager can tell it apart from
                // other containers.
                id = View.generateViewId()
                // Posted so the transaction runs once the container is in the activity's view
                // tree, where the fragment manager looks it up by id. commitNow adds the fragment
                // at once, and allowing state loss lets it run even after the activity has saved
                // its state. The context's activity must be a FragmentActivity, or the cast
                // throws.
                post {
                    (CommonTools.getActivity(context) as FragmentActivity).supportFragmentManager.beginTransaction()
                        .replace(id, create(), tag).commitNowAllowingStateLoss()
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
        onRelease = { view ->
            val manager = (CommonTools.getActivity(view.context) as FragmentActivity).supportFragmentManager
            manager.findFragmentByTag(tag)?.let { manager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
        }
    )
}
