/*
 * A bottom popup that shows two four-column grids, one of share targets and one of extra actions.
 * Taps lead to a social platform share, a clipboard copy, a poster event, a report page or the
 * font-size setting. Callers fill url, title, content and the image through setShareContent or
 * setPosterShareContent. onCreate builds visibility flags in the same index order as the parallel
 * title, icon, media and mark arrays, and initRecyclerViews turns the enabled entries into
 * ShareModel items. Each item is built with shareCallback, which forwards its mark to
 * handleClickMark; that method acts, usually logs a Monitor event, then dismisses the popup.
 */
package com.elrotor.xhn.social_sdk_library

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.router.loginutil.ILoginService
import cn.com.elrotor.mobile.common.rxbusevent.SharePosterEvent
import cn.com.elrotor.mobile.common.spi.SPIInstance
import cn.com.elrotor.mobile.wxhn.statistical.Monitor

import com.lxj.xpopup.core.BottomPopupView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.elrotor.xhn.social_sdk_library.viewmodel.ShareModel
import com.elrotor.xhn.social_sdk_library.viewmodel.ShareView

@SuppressLint("ViewConstructor")
class ShareNewPopupView(
    context: Context,
    isShowPosterPic: Boolean,
    isShowReport: Boolean,
    isShowDislike: Boolean,
    isShowCopyLink: Boolean,
    isShowFontSize: Boolean,
    contentType: Int,
    sharePopupViewInterface: SharePopupViewInterface?
) : BottomPopupView(context), View.OnClickListener {


    /**
     * Used as the web share target, the copied text and an analytics parameter. When it is empty,
     * web sharing (contentType 0) and the clipboard copy are skipped, but their events are still
     * logged.
     */
    var url: String = ""


    //share image have default value
    var title:String = ""


    /**
     * Becomes the description of the shared web page.
     */
    var content:String = ""


    /**
     * Set only when a non-empty image URL is passed in. An empty value blocks image sharing
     * (contentType 1). It is also the poster URL used when poster_url is empty.
     */
    var img_url:String = ""


    /**
     * Preferred over img_url when the poster mark is tapped.
     */
    var poster_url:String = ""


    //content type == 0 网页分享，==1 为图片分享
    @JvmField
    var shareImage: UMImage? = null


    /**
     * Assigned from popupInterface in onCreate; the item-building code reads popupInterface
     * directly.
     */
    var shareInterface: SharePopupViewInterface? = null


    /**
     * Filled in onCreate with one flag per index of shareTitles. getItems indexes it directly, so
     * calling getItems before onCreate throws IndexOutOfBoundsException.
     */
    var booleanShareList: ArrayList<Boolean> = arrayListOf()


    /**
     * Filled in onCreate with one flag per index of functionTitles; getFunctionItems has the same
     * ordering requirement as getItems.
     */
    var booleanFunctionList: ArrayList<Boolean> = arrayListOf()


    /**
     * [ViewClickMark.WEIXIN] 微信好友
     * [ViewClickMark.WEIXIN_CIRCLE] 微信朋友圈
     * [ViewClickMark.QQ] QQ好友
     * [ViewClickMark.QZONE] QQ空间
     * [ViewClickMark.SINA] 新浪微博
     * [ViewClickMark.POSTER] 海报分享
     * [ViewClickMark.COPYLINK] 复制链接
     */
    enum class ViewClickMark {
        WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, POSTER, COPYLINK,COLLOECT,FONTSIZE,REPORT,DISLIKE;
    }


    private val showPosterPic: Boolean = isShowPosterPic
    private val showReport: Boolean = isShowReport
    private val showDislike: Boolean = isShowDislike
    private val showCopyLink: Boolean = isShowCopyLink
    private val showFontSize: Boolean = isShowFontSize
    /**
     * 0 shares a web page and 1 shares an image; any other value makes shareToPlatform share
     * nothing.
     */
    private val contentType: Int = contentType
    private val popupInterface: SharePopupViewInterface? = sharePopupViewInterface


    /**
     * These lazy lookups run on first access, which is inside initRecyclerViews called from
     * onCreate, after the popup layout is in place.
     */
    private val btnCancel: View by lazy {
        findViewById<View>(R.id.btnCancel)
    }

    private val recyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.recyclerView)
    }

    private val sec_recyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.sec_recyclerView)
    }


    /**
     * Index i of shareImages, shareTitles, shareMedias, shareClickMark and booleanShareList
     * describes one entry, so reordering one array without the others mismatches icons, labels and
     * actions. For example, index 4 is the poster, with a null media.
     */
    var shareImages = intArrayOf(
        R.drawable.logo_wechatmoments,
        R.drawable.logo_wechat,
        R.drawable.logo_sinaweibo,
        R.drawable.logo_qq,
        R.drawable.logo_poster_share,
        R.drawable.logo_qzone,
        R.drawable.logo_copylink
    )


    var shareTitles = arrayOf("朋友圈", "微信", "微博", "QQ", "海报分享", "QQ空间", "复制链接")


    /**
     * Poster and copy link hold null because they are handled locally, not through a platform
     * share.
     */
    var shareMedias = arrayOf(
        SHARE_MEDIA.WEIXIN_CIRCLE,
        SHARE_MEDIA.WEIXIN,
        SHARE_MEDIA.SINA,
        SHARE_MEDIA.QQ,
        null,
        SHARE_MEDIA.QZONE,
        null
    )


    var shareClickMark = arrayOf(
        ViewClickMark.WEIXIN_CIRCLE,
        ViewClickMark.WEIXIN,
        ViewClickMark.SINA,
        ViewClickMark.QQ,
        ViewClickMark.POSTER,
        ViewClickMark.QZONE,
        ViewClickMark.COPYLINK
    )


    /**
     * Parallel with functionImages, functionClickMark and booleanFunctionList, four entries each.
     */
    var functionTitles = arrayOf("收藏", "字号设置","举报" ,"不感兴趣")


    var functionImages = intArrayOf(
        R.drawable.logo_collect,
        R.drawable.logo_font_size,
        R.drawable.logo_report,
        R.drawable.logo_dislike

    )


    var functionClickMark = arrayOf(
        ViewClickMark.COLLOECT,
        ViewClickMark.FONTSIZE,
        ViewClickMark.REPORT,
        ViewClickMark.DISLIKE
    )


    override fun getImplLayoutId(): Int = R.layout.share_pop_layout


    /**
     * Keeps each enabled index in order. Only the collect entry (index 0) also receives
     * popupInterface, and it is enabled only when that interface is non-null. Example: interface
     * null, font size off, dislike on gives report and dislike. The list is never null despite the
     * return type.
     */
    fun getFunctionItems(): ArrayList<ShareModel>? {
        val items: ArrayList<ShareModel> = arrayListOf()
        for (i in functionTitles.indices) {
            if (booleanFunctionList[i] ) {
                if (i == 0){
                    items.add(ShareModel(functionTitles[i], functionImages[i], null, functionClickMark[i], shareCallback,popupInterface))
                }else{
                    items.add(ShareModel(functionTitles[i], functionImages[i], null, functionClickMark[i], shareCallback))
                }
            }
        }
        return items
    }

    /**
     * Example: every resource flag true, poster off, copy link on gives six items: moments,
     * WeChat, Weibo, QQ, QZone, copy link.
     */
    fun getItems(): ArrayList<ShareModel>? {
        val items: ArrayList<ShareModel> = arrayListOf()
        for (i in shareTitles.indices) {
            if (booleanShareList[i] ) {
                items.add(ShareModel( shareTitles[i], shareImages[i],shareMedias[i],shareClickMark[i],shareCallback))
            }
        }
        return items
    }


    /**
     * Index 0 and index 1 both read isShowWeiXin, so moments and WeChat chat appear together.
     * Index 3 and index 5 both read isShowQQ, so QQ and QZone are also linked.
     */
    override fun onCreate() {
        shareInterface = popupInterface
        booleanShareList.add(resources.getBoolean(R.bool.isShowWeiXin))
        booleanShareList.add(resources.getBoolean(R.bool.isShowWeiXin))
        booleanShareList.add(resources.getBoolean(R.bool.isShowSina))
        booleanShareList.add(resources.getBoolean(R.bool.isShowQQ))
        booleanShareList.add(showPosterPic)
        booleanShareList.add(resources.getBoolean(R.bool.isShowQQ))
        booleanShareList.add(showCopyLink)

        // Order matches functionTitles: collect, font size, report, dislike. Report is always
        // shown; the isShowReport argument is not consulted.
        booleanFunctionList.add(popupInterface!= null)
        booleanFunctionList.add(showFontSize)
        booleanFunctionList.add(true)//举报按钮是否显示
        booleanFunctionList.add(showDislike)
        // Must come after both flag lists are filled, because the adapters are built from them.
        initRecyclerViews()
    }


    /**
     * Initialized during construction, so it already exists when onCreate builds items that
     * capture it.
     */
    private val shareCallback = IShareCallback { clickMark ->
        handleClickMark(clickMark)
    }


    fun initRecyclerViews() {
        btnCancel.setOnClickListener(this)
        recyclerView.setHasTransientState(true)

        // Four columns; items beyond four wrap to new rows.
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        val adapter = ShareRecyclerAdapter(getItems())
        recyclerView.adapter = adapter

        sec_recyclerView.layoutManager = GridLayoutManager(context, 4)
        val functionAdapter = ShareRecyclerAdapter(getFunctionItems())
        sec_recyclerView.adapter = functionAdapter
    }

    /**
     * Every branch acts first and then logs, except font size, which logs nothing. dismiss runs
     * for any mark, including null, COLLOECT and DISLIKE, which take no action in this method.
     */
    @SuppressLint("SuspiciousIndentation")
    fun handleClickMark(clickMark: ViewClickMark?) {
        when (clickMark) {
            ViewClickMark.WEIXIN -> {
                shareToPlatform(SHARE_MEDIA.WEIXIN)
                Monitor.getInstance().onEvent(
                    "share_dialog_weixin",
                    Monitor.buildParams(Pair("url", url), Pair("title", title), Pair("from", "dialog"))
                )
            }

            ViewClickMark.WEIXIN_CIRCLE -> {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                Monitor.getInstance().onEvent(
                    "share_dialog_weixin_circle",
                    Monitor.buildParams(Pair("url", url), Pair("title", title), Pair("from", "dialog"))
                )
            }

            ViewClickMark.QQ -> {
                shareToPlatform(SHARE_MEDIA.QQ)
                Monitor.getInstance().onEvent(
                    "share_dialog_qq",
                    Monitor.buildParams(Pair("url", url), Pair("title", title), Pair("from", "dialog"))
                )
            }

            ViewClickMark.QZONE -> {
                shareToPlatform(SHARE_MEDIA.QZONE)
                Monitor.getInstance().onEvent(
                    "share_dialog_qq_zone",
                    Monitor.buildParams(Pair("url", url), Pair("title", title), Pair("from", "dialog"))
                )
            }

            ViewClickMark.SINA -> {
                shareToPlatform(SHARE_MEDIA.SINA)
                Monitor.getInstance().onEvent(
                    "share_dialog_sina",
                    Monitor.buildParams(Pair("url", url), Pair("title", title), Pair("from", "dialog"))
                )
            }

            ViewClickMark.COPYLINK -> {
                // Empty url skips the clipboard and the toast, but the event below is still
                // logged. Any exception from the clipboard call is caught and printed.
                if (!TextUtils.isEmpty(url)) {
                    try {
                        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clipData = ClipData.newPlainText(null, url)
                        manager.setPrimaryClip(clipData)
                        val toast = Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT)
                        toast.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                Monitor.getInstance().onEvent(
                    "share_dialog_url",
                    Monitor.buildParams(Pair("url", url), Pair("title", title), Pair("from", "dialog"))
                )
            }
            ViewClickMark.REPORT -> {
                // Opens a fixed report page; the shared url is not passed to it.
                SPIInstance.umengService.openWebPage(BaseApplication.INSTANCE,"https://h5.example/app-report")
                Monitor.getInstance().onEvent(
                    "share_dialog_report",
                    Monitor.buildParams(Pair("url", url), Pair("title", title), Pair("from", "dialog"))
                )
            }

            ViewClickMark.POSTER -> {
                val sharePosterEvent = SharePosterEvent()
                // Example: poster_url empty and img_url "a" posts "a"; if both are empty, an empty
                // URL is posted. Rendering the poster is left to whatever subscribes to
                // SharePosterEvent on RxBus.
                sharePosterEvent.posterUrl = if (!TextUtils.isEmpty(poster_url)) poster_url else img_url
                RxBus.getDefault().post(sharePosterEvent)
                Monitor.getInstance().onEvent(
                    "share_dialog_haibao",
                    Monitor.buildParams(Pair("url", url), Pair("title", title), Pair("from", "dialog"))
                )

            }

            ViewClickMark.FONTSIZE -> {
                VocServiceLoader.load(ILoginService::class.java).showFontSizeSetting(context)
            }

            else -> {}
        }

        dismiss()
    }


    /**
     * Builds the ShareAction on the current foreground activity, with a ShareCallback holding url.
     * For contentType 0 it needs a url; for contentType 1 it needs img_url. The early returns skip
     * this method's dismiss, but handleClickMark still dismisses afterwards.
     */
    fun shareToPlatform(platform: SHARE_MEDIA?) {
        val shareAction = ShareAction(ForegroundManager.getInstance().getCurrentActivity())
            .setPlatform(platform)//传入平台
            .setCallback(ShareCallback(url))

        when (contentType) {
            0 -> {
                if (TextUtils.isEmpty(url)) {
                    return
                }
                val web = UMWeb(url)
                web.title = title
                web.description = content
                // shareImage serves as the web page thumbnail here and as the shared media in
                // image mode.
                web.setThumb(shareImage)
                shareAction.withMedia(web).share()
            }
            1 -> {
                if (TextUtils.isEmpty(img_url)) {
                    return
                }
                shareAction
                    .withMedia(shareImage)
                    .share()
            }
        }
        dismiss()
    }

    /**
     * 设置分享内容
     */
    fun setShareContent(
        title: String?,
        content: String?,
        imgUrl: String?,
        url: String?
    ) {
        // Title and description pass through CustomShare's defaults. A non-empty imgUrl becomes
        // both img_url and the shared image. Otherwise the configured share image is used if it
        // starts with "http", else the bundled logo. In that fallback img_url keeps its previous
        // value, so if it was empty, image sharing stays blocked. A null url becomes empty.
        this.title = CustomShare.getTitleOrDefault(title)
        this.content = CustomShare.getShareDescription(content)
        if (TextUtils.isEmpty(imgUrl).not()) {
            this.img_url = imgUrl!!
            shareImage = UMImage(context, imgUrl)
        } else {
            val share = AppConfigInstance.instance.appConfigData?.share
            val shareImg = share?.shareImg
            shareImage = if (!TextUtils.isEmpty(shareImg) && shareImg!!.startsWith("http")) {
                UMImage(context, shareImg)
            } else {
                UMImage(context, R.drawable.wxhn_logo)
            }
        }
        this.url = url ?: ""
    }

    /**
     * Same steps as setShareContent, plus the poster URL. A null posterUrl leaves any earlier
     * poster_url in place, while an empty one overwrites it.
     */
    fun setPosterShareContent(
        title: String?,
        content: String?,
        imgUrl: String?,
        posterUrl: String?,
        url: String?
    ){
        this.title = CustomShare.getTitleOrDefault(title)
        this.content = CustomShare.getShareDescription(content)
        if (posterUrl != null) {
            this.poster_url = posterUrl
        }
        if (TextUtils.isEmpty(imgUrl).not()) {
            this.img_url = imgUrl!!
            shareImage = UMImage(context, imgUrl)
        } else {
            val share = AppConfigInstance.instance.appConfigData?.share
            val shareImg = share?.shareImg
            shareImage = if (!TextUtils.isEmpty(shareImg) && shareImg!!.startsWith("http")) {
                UMImage(context, shareImg)
            } else {
                UMImage(context, R.drawable.wxhn_logo)
            }
        }
        this.url = url ?: ""
    }


    /**
     * Only btnCancel is given this listener, in initRecyclerViews. The cancel event is logged only
     * for that id, and the popup is dismissed for any view.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnCancel -> {
                Monitor.getInstance().onEvent(
                    "share_dialog_cancel",
                    Monitor.buildParams(Pair("title", title), Pair("from", "dialog"), Pair("url", url))
                )
                dismiss()
            }
        }
        dismiss()
    }


    /**
     * Creates one ShareView per item, sized to the full width of its grid cell.
     */
    class ShareRecyclerAdapter(itemlist: ArrayList<ShareModel>?) :
        RecyclerView.Adapter<BaseViewHolder<ShareModel>>() {

        private var items: ArrayList<ShareModel>? = null

        init {
            items = itemlist
            notifyDataSetChanged()
        }

         /**
          * Returns 0 for a null or empty list.
          */
         override fun getItemCount(): Int {
            if (items != null) {
                if (items!!.size > 0) {
                    return items!!.size
                }
            }
            return 0
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ShareModel> {
            val view: ShareView = ShareView(parent.context)
            view.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return BaseViewHolder(view)
        }


        override fun onBindViewHolder(holder: BaseViewHolder<ShareModel>, position: Int) {
            // getItemCount reports 0 when items is null, so binding is only reached while a list
            // is present.
            holder.bind(items!![position])

        }

        /**
         * Replaces the list without calling notifyDataSetChanged, so the grid shows it only after
         * a notify or rebind.
         */
        fun updateItems(items: ArrayList<ShareModel>?) {
            this.items = items
        }
    }

}
