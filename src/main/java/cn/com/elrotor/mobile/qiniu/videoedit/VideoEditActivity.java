/*
 * Reuses the playback screen with the edit title. As a subclass it shows the confirm button, which
 * opens the plain playback screen.
 */
package cn.com.elrotor.mobile.qiniu.videoedit;

import android.app.Activity;

import cn.com.elrotor.mobile.qiniu.short_video.R;
import cn.com.elrotor.mobile.qiniu.upload.PlaybackActivity;

/** The recorded video (extra path) before it is uploaded. */
public class VideoEditActivity extends PlaybackActivity {
    public static void launch(Activity activity, String path, String uploadScene) {
        start(activity, VideoEditActivity.class, path, uploadScene);
    }

    @Override
    protected int getTitleRes() {
        return R.string.short_video_edit;
    }
}
