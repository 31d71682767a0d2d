/*
 * Builds the news page's top header: an ActionBar inserted into the binding's newsActionBar
 * container, a tab layout and the btnDingyue button. The init block first runs setDataToView,
 * which creates the ActionBar, hides btnDingyue when showActionBar is false, and posts a first
 * refreshHeaderStyle call. It then registers the view on RxBus, so each AppConfigFinishEvent runs
 * refreshHeaderStyle again. That method takes the background and the btnDingyue icon from the app
 * config, and falls back to bundled resources when a URL is null.
 */
package cn.com.elrotor.mobile.common.actionbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.platform.ComposeView
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.AppConfigFinishEvent
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewImpl
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.actionbar.utils.setBackgroundImage
import cn.com.elrotor.mobile.common.actionbar.views.ActionBar
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.databinding.HeaderviewForFragmentBinding
import cn.com.elrotor.mobile.common.views.smarttablayout.MySmartTabLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 新闻页顶部视图，包含ActionBar、tab栏和订阅按钮
 */
class FragmentHeaderView(context: Context?, fragmentHeaderViewModel: FragmentHeaderViewModel) :
    BaseViewImpl<HeaderviewForFragmentBinding, FragmentHeaderViewModel>(context, false) {
    /**
     * Assigned only in setDataToView. refreshHeaderStyle dereferences it with !!, so it must be
     * set before that method runs.
     */
    var actionBar: ActionBar? = null
        private set

    override fun onRootClick(view: View) {}
    override fun setViewLayoutId(): Int {
        return R.layout.headerview_for_fragment
    }

    override fun setDataToView(data: FragmentHeaderViewModel?) {
        viewModel = data
        // Set before the ActionBar is constructed, so the params passed to it already carry
        // showSystemStatusBar = false.
        data!!.actionBarParams.showSystemStatusBar = false
        actionBar = ActionBar(context, data.actionBarParams)
        // When the action bar is hidden, btnDingyue is removed and the tab layout extends to the
        // right edge.
        @Suppress("SENSELESS_COMPARISON")
        if (data.showActionBar == false) {
            adjustTabLayoutMargin()
        }
        if (BaseApplication.sIsXinhunan) {
            //头条蒙层
            dataBinding!!.toutiaoMask.visibility = View.VISIBLE
        }

        // Index 0 puts the ActionBar before any children already in newsActionBar.
        dataBinding!!.newsActionBar.addView(actionBar, 0)

        //布局完成后刷新头部样式
        post {
            // Deferred with post so that it runs after this view is laid out. The null event marks
            // a direct call rather than an RxBus delivery.
            refreshHeaderStyle(null)
        }

    }

    /**
     * 隐藏订阅按钮，并调整tab到显示屏右端的距离
     */
    private fun adjustTabLayoutMargin() {
        dataBinding!!.btnDingyue.visibility = GONE
        val params = dataBinding!!.fragmentIndicaorTabLayout.layoutParams as ViewGroup.MarginLayoutParams
        params.marginEnd = 0
        // Needed so the zeroed end margin takes effect.
        dataBinding!!.fragmentIndicaorTabLayout.requestLayout()
    }

    @Subscribe
    fun refreshHeaderStyle(event: AppConfigFinishEvent?) {
        var bgImgUrl: String? = ""
        if (BaseApplication.sIsXinhunan) {
            bgImgUrl = AppConfigInstance.instance.appConfigData?.newsTopBg?.bgAndroid
        } else {
            bgImgUrl = AppConfigInstance.instance.appConfigData?.newsTopBg?.bgAndroidNav
        }

        // A null URL, from a missing config, a missing newsTopBg or a missing field, falls back to
        // the bundled app_news_head_bg image.
        if (bgImgUrl == null) {
            if (viewModel!!.showStatusBar) {
                setBackgroundImage(context, R.mipmap.app_news_head_bg, this)
            } else {
                // Without the status bar, this view gets a plain white background and only the
                // ActionBar carries the bundled image.
                setBackgroundColor(0xFFFFFFFF.toInt())
                setBackgroundImage(context, R.mipmap.app_news_head_bg, actionBar!!)
            }
        } else {
            setBackgroundImage(context, bgImgUrl, this)
        }

        val btnDingyueIconUrl = AppConfigInstance.instance.appConfigData?.newsTopBg?.iconHeadColumn
        // With no configured icon, the bundled plus icon is used. Otherwise Glide loads the URL
        // asynchronously and sets the drawable once it is ready.
        if (btnDingyueIconUrl == null) {
            dataBinding!!.btnDingyue.setImageResource(R.mipmap.icon_plus)
        } else {
            Glide.with(context)
                    .asDrawable().load(btnDingyueIconUrl)
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            dataBinding!!.btnDingyue.setImageDrawable(resource)
                        }
                    })
        }

    }

    val btnDingyue: ImageView
        get() = dataBinding!!.btnDingyue

    val tabLayout: MySmartTabLayout
        get() = dataBinding!!.fragmentIndicaorTabLayout

    val toutiaoMaskView: ComposeView
        get() = dataBinding!!.toutiaoMask

    /**
     * Runs after actionBar's initializer, so the null set at its declaration cannot overwrite what
     * setDataToView assigns.
     */
    init {
        setDataToView(fragmentHeaderViewModel)
        //监听AppConfig更新的消息并调用refreshHeaderStyle更新自己
        RxBus.getDefault().register(this);
    }
}
