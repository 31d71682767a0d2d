/*
 * Shows the page named by the "url" argument in an X5 web view with pull-to-refresh, and reloads
 * the same address on a pull or on a retry from the tips view. init sets up the web view and its
 * clients, then the refresh layout, then reads the argument, then loads, so url is set before the
 * first loadUrl. The web view client ends the loading and refresh indicators when a page finishes
 * and shows the error view on failure. Hiding, showing and visibility hints are mapped onto
 * onPause and onResume, which pause or resume the web view, and onDestroy tears the web view down
 * and drops the reference.
 */
package cn.com.elrotor.mobile.wxhn.main

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import cn.com.elrotor.loginutil.R
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment
import cn.com.elrotor.mobile.base.presenter.BasePresenter
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.common.x5webview.X5WebView
import com.evnedor.wxhn.activity.databinding.FragmentH5ServiceBinding
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.WebView
import com.elrotor.xhn.social_sdk_library.JSObject

class H5ServiceFragment : BaseMvpFragment<BasePresenter<*>>() {

    /**
     * Null before initWebView and again after onDestroy; every use goes through ?., so calls made
     * at those times do nothing.
     */
    private var webView: X5WebView? = null

    //目标url
    private var url: String = ""

    /**
     * Assigned in getDataBindingView and stays null until that inflation runs.
     */
    var binding: FragmentH5ServiceBinding? = null

    /**
     * url becomes empty when the argument is missing, and the retry callback given to initTips
     * reloads whatever url holds at that moment.
     */
    private fun readArguments() {
        arguments?.run {
            url = getString("url", "")
            //Tips初始化
            initTips(findViewById(R.id.web_page_smartLayout) as SmartRefreshLayout) {
                loadUrl()
            }
        }
    }

    /**
     * 初始化下拉刷新控件
     */
    private fun initRefreshLayout() {
        (findViewById(R.id.web_page_smartLayout) as SmartRefreshLayout)
            .setRefreshHeader(ClassicsHeader(mContext))
        (findViewById(R.id.web_page_smartLayout) as SmartRefreshLayout)
            .setEnableLoadMore(false)
        (findViewById(R.id.web_page_smartLayout) as SmartRefreshLayout)
            .setOnRefreshListener {
                // A pull reloads the current url rather than the page the web view is showing;
                // onPageFinished ends the refresh animation.
                loadUrl()
            }
        (findViewById(R.id.web_page_smartLayout) as SmartRefreshLayout).setRefreshHeader(MaterialHeader(activity))
    }

    private fun initWebView() {
        webView = findViewById(com.umeng.R.id.webView) as X5WebView
             webView?.let {
                // Page scripts reach this JSObject under the name "vmobile".
                val jsObject = JSObject(webView)
                webView?.addJavascriptInterface(jsObject, "vmobile")
                //下载链接交由浏览器打开
                it.setDownloadListener { downloadUrl, userAgent, contentDisposition, mimeType, contentLength ->
                    val intent = Intent()
                    // Hands each download address to any app that handles ACTION_VIEW, so the web
                    // view itself never downloads.
                    intent.action = "android.intent.action.VIEW"
                    intent.data = Uri.parse(downloadUrl)
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
                // Only when no X5 extension is present are media allowed to play without a user
                // gesture.
                if (webView?.getX5WebViewExtension()== null){
                    webView?.settings?.setMediaPlaybackRequiresUserGesture(false)
                }
                 // Each callback runs the base client's handling first and then updates the
                 // fragment's views.
                 it.webViewClient = object : X5WebView.MyWebViewClient(it) {
                     //页面加载完成的时候
                     override fun onPageFinished(view: WebView, url: String) {
                         super.onPageFinished(view, url)
                         //加载完成
                         hideLoading()
                         (findViewById(R.id.web_page_smartLayout) as SmartRefreshLayout)
                             .finishRefresh()
                     }

                     override fun onReceivedError(
                         view: WebView,
                         errorCode: Int,
                         description: String,
                         failingUrl: String
                     ) {
                         super.onReceivedError(view, errorCode, description, failingUrl)
                         // The error view receives the web view's description text.
                         showError(true, description)
                     }

                     override fun shouldOverrideUrlLoading(
                         view: WebView,
                         url: String
                     ): Boolean {
                         return super.shouldOverrideUrlLoading(view, url)
                     }
                 }

                 // false is passed as the client's debug flag.
                 initChromeClient( false)
                // The cookie sync manager is created here, and onDestroy stops it later.
                CookieSyncManager.createInstance(context)
                CookieSyncManager.getInstance().sync()
            }

    }

    private fun loadUrl(){
        //判断当前url是否为空
        if (!TextUtils.isEmpty(url)) {
            webView?.loadUrl(url)
        } else {
            showError(true)
        }
    }

    override fun setContentView(): Int {
        return com.evnedor.wxhn.activity.R.layout.fragment_h5_service
    }

    override fun getDataBindingView(viewGroup: ViewGroup?): View? {
        val inflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding =
            DataBindingUtil.inflate(
                inflater,
                com.evnedor.wxhn.activity.R.layout.fragment_h5_service,
                viewGroup,
                false
            )
        // Not null here, because it was assigned just above.
        return binding!!.root
    }

    override fun init() {
        // The web view must exist before loadUrl, and readArguments must set url first, so this
        // order is required.
        initWebView()
        initRefreshLayout()
        readArguments()
        showLoading(true)
        loadUrl()

    }

    override fun onDestroy() {
        // The load is stopped, child views are removed and the client is detached before destroy.
        webView?.run {
            this.stopLoading()
            this.removeAllViewsInLayout()
            this.removeAllViews()
            this.setWebViewClient(null)
            // Any exception from stopping cookie sync is printed, so destroy still runs.
            try {
                // 停止cookie同步
                CookieSyncManager.getInstance().stopSync()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            this.destroy()
        }
        // Clearing the reference turns later onPause and onResume calls into no-ops.
        webView= null
        super.onDestroy()
        unBindRxBus()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Fragments switched by hide and show get no lifecycle pause, so the pause and resume are
        // forwarded here.
        if (hidden){
            onPause()
        }else{
            onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        Logcat.D("H5ServiceFragment", "onHiddenChanged-------${this}---------${isVisibleToUser}")
        super.setUserVisibleHint(isVisibleToUser)
        // Pager visibility changes are likewise turned into pause and resume of the web view.
        if (isVisibleToUser) {
            onResume()
        } else {
            onPause()
        }
    }

    private fun initChromeClient(isDebug: Boolean) {
        webView?.let {
            it.webChromeClient = object : X5WebView.MyWebChromeClient(it, isDebug) {
                override fun onGeolocationPermissionsShowPrompt(
                    origin: String,
                    callback: GeolocationPermissionsCallback
                ) {
                    // 只允许页面自己的来源（scheme 与 host）定位，且不记住（默认实现会允许并记住任何来源）
                    val page = Uri.parse(url)
                    // Access is granted only when host and scheme match the page url, ignoring
                    // case, and ports are not compared. For example, an https page on host h
                    // allows an https origin on h but denies http on h or any other host. A url
                    // with no host denies every request.
                    val requester = Uri.parse(origin)
                    callback.invoke(origin, page.host != null && page.host.equals(requester.host, true)
                            && page.scheme != null && page.scheme.equals(requester.scheme, true), false)
                }

                // Returning true means the confirm was handled with no dialog, and every other
                // message gets the default handling.
                override fun onJsConfirm(
                    view: WebView,
                    url: String,
                    message: String,
                    result: JsResult
                ): Boolean {
                    // 安装提示不弹出：按取消回给页面，页面的 confirm 得到 false
                    return if (message.contains("安装最新")) { result.cancel(); true } else super.onJsConfirm(
                        view,
                        url,
                        message,
                        result
                    )
                }
            }
        }
    }

}
