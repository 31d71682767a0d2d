/*
 * A bottom popup that shares a single picture. onCreate settles the bitmap and fills the preview,
 * title and text. Each tap in onClick picks a platform from the tapped id, shares the bitmap as an
 * image from the foreground activity, and then closes the popup. The bitmap is drawn from the view
 * only when none was given.
 */
package com.elrotor.xhn.social_sdk_library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.composebase.foreground.ForegroundManager;

import com.lxj.xpopup.core.BottomPopupView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Shares a picture (the bitmap, or a drawing of the view): shows it with its title and text over
 * the platforms; a platform shares it as an image.
 */
public class SharePicPopupView extends BottomPopupView implements View.OnClickListener {
    private final View view;
    /**
     * Not final, because onCreate fills it from the view when the caller passed null.
     */
    private Bitmap bitmap;
    private final String title;
    private final String description;

    public SharePicPopupView(Context context, View view, Bitmap bitmap, String title, String description) {
        super(context);
        this.view = view;
        this.bitmap = bitmap;
        this.title = title;
        this.description = description;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.share_pic_popup;
    }

    @Override
    protected void onCreate() {
        // If both bitmap and view are null, the preview gets a null bitmap.
        if (bitmap == null && view != null) {
            // A view that is not yet laid out has width and height 0, and Bitmap.createBitmap
            // rejects 0 sizes. So a 0x0 view becomes a blank 1x1 bitmap.
            bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
        }
        ((ImageView) findViewById(R.id.share_pic)).setImageBitmap(bitmap);
        ((TextView) findViewById(R.id.share_pic_title)).setText(title);
        ((TextView) findViewById(R.id.share_pic_description)).setText(description);
        // The cancel button shares this listener; its id maps to no platform, so onClick only
        // dismisses.
        for (int id : new int[]{R.id.share_pic_weixin, R.id.share_pic_weixin_circle, R.id.share_pic_qq, R.id.share_pic_sina, R.id.btnCancel}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any id other than the four platform buttons gives null.
        SHARE_MEDIA platform = id == R.id.share_pic_weixin ? SHARE_MEDIA.WEIXIN
                : id == R.id.share_pic_weixin_circle ? SHARE_MEDIA.WEIXIN_CIRCLE
                : id == R.id.share_pic_qq ? SHARE_MEDIA.QQ
                : id == R.id.share_pic_sina ? SHARE_MEDIA.SINA : null;
        if (platform != null) {
            UMImage image = new UMImage(getContext(), bitmap);
            // The shared image also serves as its own thumbnail.
            image.setThumb(image);
            // ShareCallback receives the title in place of a url, so the share_success event
            // records the title.
            new ShareAction(ForegroundManager.getInstance().getCurrentActivity()).setPlatform(platform)
                    .setCallback(new ShareCallback(title)).withMedia(image).share();
        }
        // Runs for every tap, after the share has been handed to the SDK.
        dismiss();
    }
}
