// Stand-in for the Umeng share SDK (not served by Maven), written from the app's calls only: takes the share (kept in SHARED, as
// the platform would receive it) and reports the result to the callback on the main thread: an error when there
// is no activity, platform or media, else a success.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShareAction {
    /** The shares taken, oldest first. */
    public static final List<ShareAction> SHARED = new CopyOnWriteArrayList<>();

    public final Activity activity;
    public SHARE_MEDIA platform;
    public BaseMediaObject media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public void share() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onStart(platform);
            }
            if (activity == null || platform == null || media == null) {
                if (listener != null) {
                    listener.onError(platform, new IllegalStateException("nothing to share"));
                }
                return;
            }
            SHARED.add(this);
            if (listener != null) {
                listener.onResult(platform);
            }
        });
    }
}
