package cn.com.elrotor.mobile.common.x5webview

import android.content.Intent
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.ComponentActivity
import cn.com.elrotor.mobile.common.systemwebview.SystemWebviewJavascriptInterface
import com.lxj.xpopup.impl.ConfirmPopupView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.WebPages
import testing.idleMainLooperUntil

@RunWith(RobolectricTestRunner::class)
class X5WebViewTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val said = mutableListOf<String>()
    private val page = object {
        @JavascriptInterface
        fun say(text: String) {
            said.add(text)
        }
    }

    @After
    fun reset() = WebPages.reset()

    @Test
    fun opensAPageOfTheStandInWithItsClients() {
        Backend.start()
        WebPages.PAGES["hello"] = "<html><body><script>page.say('loaded');</script></body></html>"
        val webView = X5WebView(activity, null)
        activity.setContentView(webView)
        webView.addJavascriptInterface(page, "page")

        webView.loadUrl(WebPages.url("hello"))
        idleMainLooperUntil { said.isNotEmpty() }
        assertEquals(listOf("loaded"), said)
        assertTrue(webView.settings.userAgentString.startsWith(X5WebView.buildUserAgent("1.0")))
    }

    @Test
    fun linksOtherThanWebPagesStayInTheAppAndDownloadsAskFirst() {
        val webView = X5WebView(activity, null)
        val client = X5WebView.MyWebViewClient(webView)
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1/h5/news"))
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://dl/x"))
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1/files/report.pdf"))

        val decor = activity.window.decorView as ViewGroup
        val confirm = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<ConfirmPopupView>().single()
        val buttons = ((confirm.getChildAt(0) as ViewGroup).getChildAt(2) as ViewGroup)
        (buttons.getChildAt(1) as TextView).performClick()
        val browser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("http://127.0.0.1/files/report.pdf", browser.dataString)
    }

    @Test
    fun theVotePageGetsTheUserInfo() {
        val webView = WebView(activity)
        activity.setContentView(webView)
        webView.addJavascriptInterface(SystemWebviewJavascriptInterface(webView), "vmobile")
        webView.addJavascriptInterface(page, "page")
        webView.loadDataWithBaseURL(null, "<script>function setUserInfoForVote(user) { page.say(user.appid + ' ' + user.status + ' ' + user.hasZhengWuDetail); }\n"
                + "vmobile.getUserInfoForVote();</script>", "text/html", "utf-8", null)
        idleMainLooperUntil { said.isNotEmpty() }
        assertEquals(listOf("1 0 1"), said)
    }
}
