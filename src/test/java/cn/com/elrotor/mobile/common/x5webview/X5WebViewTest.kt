/*
 * Checks X5WebView and its clients under Robolectric. It covers page loading from the backend,
 * which URLs shouldOverrideUrlLoading leaves to the WebView, the download prompt, the JavaScript
 * bridge that gives user info to a vote page, and a per-page console panel. Pages report back
 * through the page object's say method, which records each string in said, and the tests wait on
 * that list. WebPages.PAGES holds page bodies served by name and is reset after each test.
 */
package cn.com.elrotor.mobile.common.x5webview

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.activity.ComponentActivity
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.systemwebview.SystemWebviewJavascriptInterface
import cn.com.elrotor.mobile.common.utils.CommonTools
import com.lxj.xpopup.impl.ConfirmPopupView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowWebView
import stubs.backend.Backend
import stubs.backend.WebPages
import testing.idleMainLooperUntil

@RunWith(RobolectricTestRunner::class)
class X5WebViewTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * Filled from JavaScript through page.say; tests idle the looper until it is non-empty.
     */
    private val said = mutableListOf<String>()
    private val page = object {
        // Only methods marked @JavascriptInterface can be called from page script once the object
        // is added to a WebView.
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
        // The interface is added before loadUrl so the page's script finds page when it runs.
        webView.addJavascriptInterface(page, "page")

        webView.loadUrl(WebPages.url("hello"))
        idleMainLooperUntil { said.isNotEmpty() }
        assertEquals(listOf("loaded"), said)
        // The user agent must begin with what buildUserAgent returns for "1.0".
        assertTrue(webView.settings.userAgentString.startsWith(X5WebView.buildUserAgent("1.0")))
    }

    @Test
    fun linksOtherThanWebPagesStayInTheAppAndDownloadsAskFirst() {
        val webView = X5WebView(activity, null)
        val client = X5WebView.MyWebViewClient(webView)
        // false lets the WebView load an ordinary http page itself; a non-http scheme and a .pdf
        // file are taken over and return true.
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1/h5/news"))
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://dl/x"))
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1/files/report.pdf"))

        val decor = activity.window.decorView as ViewGroup
        // The download question is a ConfirmPopupView on the activity's decor view; its button row
        // is the third child of its first child, and the second button in that row is pressed.
        val confirm = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<ConfirmPopupView>().single()
        val buttons = ((confirm.getChildAt(0) as ViewGroup).getChildAt(2) as ViewGroup)
        (buttons.getChildAt(1) as TextView).performClick()
        // Pressing it starts an ACTION_VIEW intent for the file's URL.
        val browser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("http://127.0.0.1/files/report.pdf", browser.dataString)
    }

    @Test
    fun theVotePageGetsTheUserInfoAndAnotherSitesPageNot() {
        Backend.start()
        // The page defines setUserInfoForVote and calls vmobile.getUserInfoForVote, which answers
        // by calling that function with the user object.
        WebPages.PAGES["vote"] = "<script>function setUserInfoForVote(user) { page.say(user.appid + ' ' + user.status + ' ' + user.hasZhengWuDetail); }\n" +
            "vmobile.getUserInfoForVote();</script>"
        val webView = WebView(activity)
        activity.setContentView(webView)
        webView.addJavascriptInterface(SystemWebviewJavascriptInterface(webView), "vmobile")
        webView.addJavascriptInterface(page, "page")
        // Loaded under another site's base URL, the page runs but gets no user info, so said stays
        // empty after the looper idles.
        webView.loadDataWithBaseURL("http://other.example/", WebPages.PAGES["vote"]!!, "text/html", "utf-8", "http://other.example/vote")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), said)
        webView.loadUrl(WebPages.url("vote"))
        idleMainLooperUntil { said.isNotEmpty() }
        // Served from WebPages, the same page receives appid 1, status 0 and hasZhengWuDetail 1.
        assertEquals(listOf("1 0 1"), said)
    }

    @Test
    fun aDownloadAsksInTheActivitysWindow() {
        val webView = X5WebView(activity, null)
        activity.setContentView(webView)
        // The download listener is read from the shadow of webView.view and called directly, as a
        // started download would call it.
        Shadow.extract<ShadowWebView>(webView.view).downloadListener.onDownloadStart("http://127.0.0.1/a.zip", "", "", "application/zip", 1)
        // The alert dialog's context resolves to the activity, so the prompt opens in the
        // activity's window.
        assertSame(activity, CommonTools.getActivity(ShadowAlertDialog.getLatestAlertDialog().context))
    }

    @Test
    fun eachPageKeepsItsOwnConsolePanel() {
        val first = X5WebView(activity, null)
        // A MyWebChromeClient made with true adds a console panel to its page, which the next line
        // finds by R.id.btn_clean.
        X5WebView.MyWebChromeClient(first, true)
        val second = X5WebView(activity, null)
        X5WebView.MyWebChromeClient(second, true)
        assertNotNull(second.findViewById(R.id.btn_clean))
        // Another page without logging leaves the first page's panel working.
        X5WebView.MyWebChromeClient(X5WebView(activity, null), false)
        // The first page's own clean button still works after the other clients were made, and it
        // empties that page's log text.
        first.findViewById<Button>(R.id.btn_clean).performClick()
        assertEquals("", first.findViewById<TextView>(R.id.tv_console_log).text.toString())
    }
}
