package cn.com.elrotor.mobile.local

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.IApplicationInitHandler
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainPage
import cn.com.elrotor.mobile.local.home.LocalHomeFragment
import cn.com.elrotor.mobile.local.home.model.UserChannelsInstance
import com.google.auto.service.AutoService

/**
 * Joins the local tab to the main page (navigation item "4") and, once the privacy agreement is
 * given, starts the city list (loaded again each time the app comes to the foreground).
 */
@AutoService(IApplicationInitHandler::class)
class LocalInitHandler : IApplicationInitHandler {
    override fun onApplicationInitWithPrivacyAgreed(composeBaseApplication: ComposeBaseApplication, agreedForeverFlag: Boolean) {
        UserChannelsInstance.initialize()
    }

    override fun onApplicationInitWithPrivacyDenied(composeBaseApplication: ComposeBaseApplication) {}

    override fun onApplicationInitWhetherPrivacyAgreedOrNot(composeBaseApplication: ComposeBaseApplication) {
        mainPage.pages["4"] = { LocalHomePage() }
    }
}

/** The local tab's page: LocalHomeFragment in the main page's activity while the tab is shown. */
@Composable
fun LocalHomePage() {
    AndroidView(modifier = Modifier.fillMaxSize(), factory = { context ->
        FragmentContainerView(context).apply {
            id = R.id.local_home_container
            val fragment = LocalHomeFragment()
            fragment.arguments = bundleOf("title" to context.getString(R.string.changsha))
            (context as FragmentActivity).supportFragmentManager.beginTransaction().replace(id, fragment).commit()
        }
    }, onRelease = { container ->
        val fragmentManager = (container.context as FragmentActivity).supportFragmentManager
        fragmentManager.findFragmentById(container.id)?.let { fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
    })
}
