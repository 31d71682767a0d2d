/*
 * Shares news content through the Umeng social SDK, either straight to one platform or through a
 * share popup. shareToPlatform maps a numeric platform code to a SHARE_MEDIA value, records an
 * analytics event, and builds a web or image share. When the code is unknown it falls back to
 * sharePicOrPopup, which either opens the popup or loads a bitmap with Glide and hands it to
 * CustomSharePic. The static show helpers reject an empty url, build an instance through the
 * chained constructors and call showPopup. showPopup packs every field into a Bundle for the Umeng
 * service obtained through SPIInstance, while getShareDescription and getTitleOrDefault supply
 * fallback text.
 */
package com.elrotor.xhn.social_sdk_library;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.composebase.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.beans.AppConfigData;
import cn.com.elrotor.mobile.common.spi.SPIInstance;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class CustomShare {
    /**
     * Share style sent to the popup as contentType; only the 10- and 11-argument constructors set
     * it, otherwise it stays SHARE_TYPE_NORMAL.
     */
    public int contentType = 0;
    public boolean showPoster = false;//默认不显示海报分享

    /**
     * Values for the type argument of shareToPlatform and sharePicOrPopup; the value 2, a poster
     * image, is used as a bare literal case in both methods.
     */
    public static final int SHARE_TYPE_NORMAL = 0;
    public static final int SHARE_TYPE_DRAWBITMAP = 1;

    /**
     * posterUrl is stored only by the 11-argument constructor; every other construction path
     * leaves it null.
     */
    public String title, content, url, imgUrl, posterUrl;

    /*是否显示字体设置*/
    public boolean showFontSize;
    /*是否显示三点设置举报等选项*/
    public boolean showReport;
    /** 是否显示不喜欢 */
    public boolean showDislike;

    /*是否显示复制链接功能*/
    public boolean showCopyLink = true;

    /**
     * Base constructor that every other constructor chains to; the show flags keep their field
     * defaults (copy link on, the rest off) until a longer constructor overrides them.
     */
    public CustomShare(String title, String content, String url, String imgUrl) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imgUrl = imgUrl;
    }

    /**
     * Any sharePlatform value outside 1 to 5 leaves platform null and sends the call down the
     * popup path. The analytics event is recorded as soon as the platform is chosen, so it is sent
     * even when the share below returns early.
     */
    public static void shareToPlatform(final String title, final String desp, final String imgUrl, final String url, final int type, int sharePlatform, final String posterUrl, SharePopupViewInterface sharePopupViewInterface) {
        SHARE_MEDIA platform = null;
        switch (sharePlatform) {
            case 1://微信好友
                platform = SHARE_MEDIA.WEIXIN;
                Monitor.getInstance().onEvent("share_dialog_weixin", Monitor.buildParams(new Pair<>("url", url), new Pair<>("title", title), new Pair<>("from", "dialog")));
                break;
            case 2://朋友圈
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                Monitor.getInstance().onEvent("share_dialog_weixin_circle", Monitor.buildParams(new Pair<>("url", url), new Pair<>("title", title), new Pair<>("from", "dialog")));
                break;
            case 3://qq好友
                platform = SHARE_MEDIA.QQ;
                Monitor.getInstance().onEvent("share_dialog_qq", Monitor.buildParams(new Pair<>("url", url), new Pair<>("title", title), new Pair<>("from", "dialog")));
                break;
            case 4://Qzone
                platform = SHARE_MEDIA.QZONE;
                Monitor.getInstance().onEvent("share_dialog_qq_zone", Monitor.buildParams(new Pair<>("url", url), new Pair<>("title", title), new Pair<>("from", "dialog")));
                break;
            case 5://新浪微博
                platform = SHARE_MEDIA.SINA;
                Monitor.getInstance().onEvent("share_dialog_sina", Monitor.buildParams(new Pair<>("url", url), new Pair<>("title", title), new Pair<>("from", "dialog")));
        }
        // Example: sharePlatform 0 leaves platform null, so the popup or picture flow runs with
        // the same arguments and nothing is shared directly.
        if (platform == null) {
            //未指定平台时弹出分享框或图片分享
            sharePicOrPopup(title, desp, imgUrl, url, type, posterUrl, sharePopupViewInterface);
            return;
        }

        // The share runs against whichever activity is currently in front, and the callback is
        // given the url.
        ShareAction shareAction = new ShareAction(ForegroundManager.getInstance().getCurrentActivity()).setPlatform(platform).setCallback(new ShareCallback(url));
        switch (type) {
            //普通新闻样式分享
            case SHARE_TYPE_NORMAL:
                // A web share needs a link, so an empty url ends here with no share and no
                // message.
                if (TextUtils.isEmpty(url)) return;
                UMWeb shareMedia = new UMWeb(url);
                // An empty title becomes "分享自" plus the app name. The description is defaulted or
                // cut by getShareDescription.
                shareMedia.setTitle(getTitleOrDefault(title));
                shareMedia.setDescription(getShareDescription(desp));
                // The thumbnail is added only when an image url exists; otherwise the web card is
                // sent without an image.
                if (!TextUtils.isEmpty(imgUrl)) {
                    shareMedia.setThumb(new UMImage(BaseApplication.INSTANCE, imgUrl));
                }
                shareAction.withMedia(shareMedia).share();
                break;
            //绘制位图样式分享
            case SHARE_TYPE_DRAWBITMAP:
            // Types 1 and 2 both share an image rather than a link. A non-empty posterUrl always
            // wins, imgUrl is used only when there is no poster, and with both empty nothing is
            // shared. The image also serves as its own thumbnail.
            case 2:
                if (!TextUtils.isEmpty(imgUrl) && TextUtils.isEmpty(posterUrl)) {
                    UMImage umImage = new UMImage(BaseApplication.INSTANCE, imgUrl);
                    umImage.setThumb(umImage);
                    //分享绘制的bitmap
                    shareAction.withMedia(umImage).share();
                } else if (!TextUtils.isEmpty(posterUrl)) {
                    UMImage umImage = new UMImage(BaseApplication.INSTANCE, posterUrl);
                    umImage.setThumb(umImage);
                    //分享绘制海报
                    shareAction.withMedia(umImage).share();
                }
                break;
            // Unknown types share nothing.
            default:
                break;
        }
    }

    /**
     * Chooses by type: 0 and every unrecognised value open the share popup, while 1 and 2 load an
     * image and open the picture-share popup once it arrives.
     */
    public static void sharePicOrPopup(String title, String desp, String imgUrl, String url, int type, String posterUrl, SharePopupViewInterface sharePopupViewInterface) {
        switch (type) {
            case SHARE_TYPE_NORMAL://普通新闻样式分享
            // The popup offers copy link but not font size, report or dislike; the poster option
            // appears only when posterUrl is non-empty.
            default:
                //新闻分享弹出分享框
                new CustomShare(title, desp, url, imgUrl, posterUrl, false, false, false, true, !TextUtils.isEmpty(posterUrl), type)
                        .showPopup(ForegroundManager.getInstance().getCurrentActivity(), sharePopupViewInterface);
                break;
            // Glide loads imgUrl asynchronously, and the foreground activity is looked up again in
            // the callback, so the picture popup attaches to whichever activity is in front when
            // the bitmap is ready. If the load fails, onResourceReady is not called and nothing is
            // shown.
            case SHARE_TYPE_DRAWBITMAP://绘制位图样式分享
                //绘制图片弹出分享框
                Glide.with(ForegroundManager.getInstance().getCurrentActivity()).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        CustomSharePic.shareBitmapWithText(ForegroundManager.getInstance().getCurrentActivity(), resource, title, desp);
                    }
                });
                break;
            // Same flow as type 1, but loads posterUrl instead of imgUrl.
            case 2://绘制海报分享
                Glide.with(ForegroundManager.getInstance().getCurrentActivity()).asBitmap().load(posterUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        CustomSharePic.shareBitmapWithText(ForegroundManager.getInstance().getCurrentActivity(), resource, title, desp);
                    }
                });
                break;
        }

    }

    /**
     * Empty or null content is replaced by the configured share description, or by an empty string
     * when the config, its share section or that text is missing. Non-empty content longer than
     * 120 chars is cut to its first 120; for example, a 150-char summary returns chars 0 to 119.
     */
    public static String getShareDescription(String content) {
        AppConfigData config = AppConfigInstance.instance.getAppConfigData();
        if (TextUtils.isEmpty(content)) {
            if (config != null && config.getShare() != null
                    && !TextUtils.isEmpty(config.getShare().getShareDescription())) {
                content = config.getShare().getShareDescription();
            } else {
                content = "";
            }
        } else if (content.length() > 120) {
            content = content.substring(0, 120);
        }
        return content;
    }

    /**
     * Example: a null or empty title with application_name "App" gives "分享自App"; any non-empty
     * title is returned unchanged.
     */
    public static String getTitleOrDefault(String title) {
        return TextUtils.isEmpty(title) ? "分享自" + BaseApplication.INSTANCE.getResources().getString(R.string.application_name) : title;
    }

    /**
     * Opens the popup with only copy link enabled and no popup callback; an empty url shows a long
     * toast and opens nothing.
     */
    public static void showShare(Context context, String title, String content, String url, String imgUrl) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "无数据分享", Toast.LENGTH_LONG).show();
            return;
        }
        new CustomShare(title, content, url, imgUrl, false, false).showPopup(context, null);
    }

    /**
     * Same as showShare, but passes the popup callback through to the Bundle.
     */
    public static void showSharePopup(Context context, String title, String content, String url, String imgUrl, SharePopupViewInterface sharePopupViewInterface) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "无数据分享", Toast.LENGTH_LONG).show();
            return;
        }
        new CustomShare(title, content, url, imgUrl, false, false)
                .showPopup(context, sharePopupViewInterface);


    }

    /**
     * Each longer constructor chains to the next shorter one and sets one more flag.
     */
    public CustomShare(String title, String content, String url, String imgUrl, boolean showFontSize) {
        this(title, content, url, imgUrl);
        this.showFontSize = showFontSize;
    }

    public CustomShare(String title, String content, String url, String imgUrl, boolean showFontSize, boolean showReport) {
        this(title, content, url, imgUrl, showFontSize);
        this.showReport = showReport;
    }

    public CustomShare(String title, String content, String url, String imgUrl, boolean showFontSize, boolean showReport, boolean showDislike) {
        this(title, content, url, imgUrl, showFontSize, showReport);
        this.showDislike = showDislike;
    }

    /**
     * Sets copy link, poster and content type explicitly; posterUrl stays null.
     */
    public CustomShare(String title, String content, String url, String imgUrl, boolean showFontSize, boolean showReport, boolean showDislike, boolean showCopyLink, boolean showPoster, int type) {
        this(title, content, url, imgUrl, showFontSize, showReport, showDislike);
        this.showCopyLink = showCopyLink;
        this.contentType = type;
        this.showPoster = showPoster;
    }

    /**
     * The only constructor that stores posterUrl; sharePicOrPopup uses it so the popup can offer
     * the poster.
     */
    public CustomShare(String title, String content, String url, String imgUrl, String posterUrl, boolean showFontSize, boolean showReport, boolean showDislike, boolean showCopyLink, boolean showPoster, int type) {
        this(title, content, url, imgUrl, showFontSize, showReport, showDislike);
        this.showCopyLink = showCopyLink;
        this.contentType = type;
        this.showPoster = showPoster;
        this.posterUrl = posterUrl;
    }

    /**
     * Sets dislike and poster; copy link keeps its default true and contentType stays 0.
     */
    public CustomShare(String title, String content, String url, String imgUrl, boolean showFontSize, boolean showReport, boolean showDislike, boolean showPoster) {
        this(title, content, url, imgUrl, showFontSize, showReport);
        this.showDislike = showDislike;
        this.showPoster = showPoster;
    }

    /**
     * Like showShare, but lets the caller turn on the font-size and report options.
     */
    public static void showShareWithOptions(Context context, String title, String content, String url, String imgUrl, boolean showFontSize, boolean showReport) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "无数据分享", Toast.LENGTH_LONG).show();
            return;
        }
        new CustomShare(title, content, url, imgUrl, showFontSize, showReport).showPopup(context, null);
    }

    public static void showShareWithOptionsPopup(Context context, String title, String content, String url, String imgUrl, boolean showFontSize, boolean showReport, SharePopupViewInterface sharePopupViewInterface) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "无数据分享", Toast.LENGTH_LONG).show();
            return;
        }
        new CustomShare(title, content, url, imgUrl, showFontSize, showReport).showPopup(context, sharePopupViewInterface);
    }

    /**
     * Adds the dislike option; no popup callback is passed.
     */
    public static void showShareWithFlags(Context context, String title, String content, String url, String imgUrl, boolean showFontSize, boolean showReport, boolean dislike) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "无数据分享", Toast.LENGTH_LONG).show();
            return;
        }
        new CustomShare(title, content, url, imgUrl, showFontSize, showReport, dislike).showPopup(context, null);
    }

    /**
     * The only show helper that can turn the poster option on, yet posterUrl stays null in the
     * Bundle it sends.
     */
    public static void showShareWithFlagsPopup(Context context, String title, String content, String url, String imgUrl, boolean showFontSize, boolean showReport, boolean dislike, boolean showPoster, SharePopupViewInterface sharePopupViewInterface) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "无数据分享", Toast.LENGTH_LONG).show();
            return;
        }
        new CustomShare(title, content, url, imgUrl, showFontSize, showReport, dislike, showPoster).showPopup(context, sharePopupViewInterface);
    }

    /**
     * Packs every field into a Bundle under fixed keys and hands it to the Umeng service from
     * SPIInstance, which presents the popup. The callback is stored with putSerializable, which is
     * why SharePopupViewInterface extends Serializable; a null callback is stored as null.
     */
    public final void showPopup(Context context, SharePopupViewInterface sharePopupViewInterface) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("sharePopupViewInterface", sharePopupViewInterface);
        bundle.putBoolean("isShowPoster", showPoster);
        bundle.putBoolean("isShowReport", showReport);
        bundle.putBoolean("isShowDislike", showDislike);
        bundle.putBoolean("isShowCopyLink", showCopyLink);
        bundle.putBoolean("isShowFontSize", showFontSize);
        bundle.putInt("contentType", contentType);
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("img_url", imgUrl);
        bundle.putString("poster_url", posterUrl);
        bundle.putString("url", url);
        SPIInstance.INSTANCE.getUmengService().show(context, bundle);
    }
}
