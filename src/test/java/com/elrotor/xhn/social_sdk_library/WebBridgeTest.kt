/*
 * Tests the JavaScript bridge named vmobile in WebPageActivity, and the main page's web tabs,
 * using pages the backend serves from WebPages.PAGES. Each bridge test registers HTML and opens it
 * through open(). It runs the main looper until the page's effect shows, often in the title the
 * page sets by calling vmobile.setTitle. It then checks what the bridge did: callbacks into the
 * page, started activities, shares and toasts. reset clears pages, recorded shares, backend data
 * and main-page tabs, so no test sees state left by another.
 */
package com.elrotor.xhn.social_sdk_library

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.mobile.common.x5webview.X5WebView
import cn.com.elrotor.mobile.wxhn.main.H5ServiceFragment
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.JsResult
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainPage
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.router.imagebrowser.ImageBrowserActivity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import org.junit.After
import cn.com.elrotor.mobile.common.router.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView
import org.robolectric.shadows.ShadowToast
import stubs.backend.AppData
import stubs.backend.Backend
import stubs.backend.WebPages
import testing.idleMainLooperUntil

/** A page served by the backend stand-in, in the web screen, talks to the app through "vmobile". */
@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {
    @After
    fun reset() {
        WebPages.reset()
        ShareAction.SHARED.clear()
        AppData.reset()
        mainPage.tabs.clear()
    }

    @Test
    fun pageCallsBridgeMethodsAndGetsItsCallbacks() {
        Backend.start()
        // The page joins every note it receives into the title, so one string shows which
        // callbacks ran and in what order. The malformed share is sent before the valid one.
        WebPages.PAGES["bridge"] = """<html><body><script>
            var got = [];
            function note(text) { got.push(text); vmobile.setTitle(got.join(' | ')); }
            function setVocJsVersion(version) { note('version ' + version); }
            function setScreenInfo(info) { note('screen ' + info.status); }
            function setStepCount(steps) { note('steps ' + steps.status); }
            function setShareResult(result) { note('share ' + result.status); }
            vmobile.getVocJsVersion();
            vmobile.getScreenInfo();
            vmobile.getStepCount('{"beginTime": 1}');
            vmobile.beginCutomerShare('{not json');
            vmobile.beginCutomerShare(JSON.stringify({share_title: '', share_des: '描述', share_img: '',
                share_url: 'http://127.0.0.1/news/1', content_type: 0, share_type: 1}));
            </script></body></html>"""
        val activity = open("bridge")
        val title = activity.findViewById<TextView>(R.id.web_page_title)

        // The share note is the last one expected, so the test waits for it before reading the
        // whole title.
        idleMainLooperUntil { title.text.contains("share") }
        // No step counter here: the page is told so; the share of bad JSON is dropped.
        assertEquals("version 292 | screen 1 | steps 0 | share 1", title.text.toString())
        // single() also shows that the malformed share recorded nothing.
        val shared = ShareAction.SHARED.single()
        assertEquals(SHARE_MEDIA.WEIXIN, shared.platform)
        val web = shared.media as UMWeb
        assertEquals("http://127.0.0.1/news/1", web.url)
        // The page sent an empty share_title, so the bridge filled in a title of its own.
        assertEquals("分享自新闻客户端", web.title)
        assertEquals("描述", web.description)
    }

    @Test
    fun userInfoAsksALoggedOutUserToLogInAndThePageClosesWithoutALogin() {
        Backend.start()
        // Opening this page makes the bridge start the login screen for a result, using the
        // request code that later closes the web screen.
        val activity = open("user")
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Screens.LOGIN, login.intent.component!!.className)
        assertEquals(JSObject.NEEDLOGIN_FOR_FINISH_WEBVIEW, login.requestCode)

        // The login stand-in signs nobody in; its answer goes back as the system hands it.
        val screen = Robolectric.buildActivity(Class.forName(Screens.LOGIN).asSubclass(Activity::class.java), login.intent).setup().get()
        // The login screen finishes at once without signing anyone in.
        assertTrue(screen.isFinishing)
        // The login screen's result code and intent are passed back as the system would pass them.
        // The web screen must then finish itself.
        shadowOf(activity).receiveResult(login.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onlyTheAppsOwnPagesGetTheUserInfo() {
        Backend.start()
        WebPages.PAGES["vote"] = """<html><body><script>
            function setUserInfoForVote(user) { vmobile.setTitle('user ' + user.appid); }
            vmobile.getUserInfoForVote();
            </script></body></html>"""
        val other = open("vote", WebPages.url("vote").replace("127.0.0.1", "localhost")).findViewById<TextView>(R.id.web_page_title)
        // One idle is enough to run the page's script, so the title checked next still shows the
        // value that open() passed in.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("页面", other.text.toString())
        val own = open("vote").findViewById<TextView>(R.id.web_page_title)
        idleMainLooperUntil { own.text.toString() == "user 1" }
    }

    @Test
    fun posterShareSharesThePosterPictureWithThePagesTitle() {
        Backend.start()
        val activity = open("poster")
        // The share button opens the sheet, whose entries appear asynchronously.
        activity.findViewById<View>(R.id.web_page_share).performClick()
        idleMainLooperUntil { textView(activity.window.decorView, "海报分享") != null }
        var entry: View = textView(activity.window.decorView, "海报分享")!!
        // The label itself may not take clicks, so the search climbs to the first clickable
        // ancestor, which is the entry row.
        while (!entry.isClickable) entry = entry.parent as View
        entry.performClick()

        // The poster screen's views exist only after the entry has been handled, so the looper
        // runs until they appear.
        idleMainLooperUntil { activity.findViewById<View>(R.id.share_pic_weixin) != null }
        // The poster title is the expected title of the page served as "poster".
        assertEquals("湘江春色", activity.findViewById<TextView>(R.id.share_pic_title).text.toString())
        activity.findViewById<View>(R.id.share_pic_weixin).performClick()
        idleMainLooperUntil { ShareAction.SHARED.isNotEmpty() }
        // The poster is shared as a bitmap, so its width can be compared with the screen width.
        val poster = (ShareAction.SHARED.single().media as UMImage).bitmap!!
        assertEquals(activity.resources.displayMetrics.widthPixels, poster.width)
    }

    @Test
    fun updateCheckOffersANewerVersionOfTheConfigAndElseSaysThisIsTheNewest() {
        Backend.start()
        WebPages.PAGES["update"] = "<html><body><script>vmobile.checkUpdate();</script></body></html>"
        // With the default config there is no update block, so checkUpdate only shows a toast.
        loadConfig(null)
        open("update")
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast())

        // The config now carries an update block. The prompt is found through its description
        // text.
        loadConfig(mapOf("versionCode" to 2, "versionName" to "2.0", "description" to "新版说明", "url" to "http://127.0.0.1/app.apk"))
        val activity = open("update")
        // rootView reaches the whole dialog window, where the button is found.
        val prompt = textView(activity.window.decorView, "新版说明")!!.rootView
        textView(prompt, "立即更新")!!.performClick()
        // Confirming the update starts ACTION_VIEW on the APK URL.
        val download = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, download.action)
        assertEquals("http://127.0.0.1/app.apk", download.dataString)
        // Restores the default config so that AppConfigInstance does not keep the update for later
        // tests.
        loadConfig(null)
    }

    @Test
    fun photosOfThePageOpenInTheImageBrowserAtTheGivenOne() {
        Backend.start()
        WebPages.PAGES["photos"] = """<html><body><script>
            vmobile.openPhotoFromNative(JSON.stringify({index: 1, photos: ['http://127.0.0.1/1.jpg', 'http://127.0.0.1/2.jpg', 'http://127.0.0.1/3.jpg']}));
            </script></body></html>"""
        open("photos")
        // Activities started during the test are read from the application's record.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ImageBrowserActivity::class.java.name, intent.component!!.className)
        val browser = Robolectric.buildActivity(ImageBrowserActivity::class.java, intent).setup().get()
        val pager = browser.findViewById<ViewPager>(R.id.image_browser_pager)
        // Index 1 of three photos opens the second photo first, and the counter shows the position
        // counted from one.
        assertEquals(3, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        assertEquals("2/3", browser.findViewById<TextView>(R.id.image_browser_index).text.toString())
    }

    @Test
    fun webTabsLetOnlyTheirOwnPageLocate() {
        // Both kinds of tab are tried. The service tab's web view is found by its id inside the
        // fragment's view.
        for (webView in listOf(tab(H5MainFragment()).webView, tab(H5ServiceFragment()).requireView().findViewById<X5WebView>(R.id.webView))) {
            val granted = mutableListOf<Boolean>()
            val callback = GeolocationPermissionsCallback { _, allow, _ -> granted.add(allow) }
            // The backend's own origin, taken from the backend.url system property with the
            // trailing slash removed, must be granted, and any other origin refused.
            webView.webChromeClient.onGeolocationPermissionsShowPrompt(System.getProperty("backend.url")!!.trimEnd('/'), callback)
            webView.webChromeClient.onGeolocationPermissionsShowPrompt("http://other.example", callback)
            assertEquals(listOf(true, false), granted)
        }
    }

    @Test
    fun webTabsCancelTheInstallConfirmAndStayWhenNoAppOpensADownload() {
        // Each tab must cancel the confirm and stay open when no app handles the download.
        assertEquals("cancel", confirmAndDownload(tab(H5MainFragment()).webView))
        assertEquals("cancel", confirmAndDownload(tab(H5ServiceFragment()).requireView().findViewById(R.id.webView)))
    }

    /** A web tab of the main page, on a screen of its own, showing the stand-in's service page. */
    private fun <T : Fragment> tab(fragment: T): T {
        Backend.start()
        fragment.arguments = Bundle().apply { putString("title", "服务"); putString("url", WebPages.url("service")) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** The tab's page asks to confirm the install text (the answer is returned), then starts a download nothing here opens. */
    private fun confirmAndDownload(webView: X5WebView): String {
        var answer = "none"
        val result = object : JsResult {
            override fun cancel() { answer = "cancel" }
            override fun confirm() { answer = "confirm" }
        }
        // onJsConfirm must return true, which tells the web view that the client handled the
        // dialog itself.
        assertTrue(webView.webChromeClient.onJsConfirm(webView, "", "请安装最新版本", result))
        // checkActivities(true) makes starting an activity that nothing resolves throw, as it
        // would on a device, so the download path runs with no app to open the file.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // The download listener registered on the underlying WebView is called directly, with a
        // one-byte zip download.
        Shadow.extract<ShadowWebView>(webView.view).downloadListener.onDownloadStart("http://127.0.0.1/files/a.zip", "", "", "application/zip", 1)
        return answer
    }

    /** The app config as the backend gives it, with this newest version (none: the stand-in's own). */
    private fun loadConfig(update: Map<String, Any>?) {
        // null restores the default configs; otherwise the update block is set on the config of
        // app "1".
        if (update == null) AppData.reset() else AppData.CONFIGS["1"]!!["update"] = update
        AppConfigInstance.instance.refresh()
        // Waits until the refreshed config carries the expected update url, or no url when update
        // is null.
        idleMainLooperUntil { AppConfigInstance.instance.appConfigData?.update?.url == update?.get("url") && AppConfigInstance.instance.appConfigData != null }
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given text, or null
     * if none does.
     */
    private fun textView(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * The intent gives the title "页面", which a page may replace. The url defaults to the backend's
     * address for the named page.
     */
    private fun open(page: String, url: String = WebPages.url(page)): WebPageActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebPageActivity::class.java)
            .putExtra("url", url).putExtra("title", "页面")
        return Robolectric.buildActivity(WebPageActivity::class.java, intent).setup().get()
    }
}
