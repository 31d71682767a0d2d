package com.elrotor.xhn.social_sdk_library

import android.content.Intent
import android.widget.TextView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
    }

    @Test
    fun pageCallsBridgeMethodsAndGetsItsCallbacks() {
        Backend.start()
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
        val intent = Intent(RuntimeEnvironment.getApplication(), WebPageActivity::class.java)
            .putExtra("url", WebPages.url("bridge")).putExtra("title", "页面")
        val activity = Robolectric.buildActivity(WebPageActivity::class.java, intent).setup().get()
        val title = activity.findViewById<TextView>(R.id.web_page_title)

        idleMainLooperUntil { title.text.contains("share") }
        // No step counter here: the page is told so; the share of bad JSON is dropped.
        assertEquals("version 292 | screen 1 | steps 0 | share 1", title.text.toString())
        val shared = ShareAction.SHARED.single()
        assertEquals(SHARE_MEDIA.WEIXIN, shared.platform)
        val web = shared.media as UMWeb
        assertEquals("http://127.0.0.1/news/1", web.url)
        assertEquals("分享自新闻客户端", web.title)
        assertEquals("描述", web.description)
    }
}
