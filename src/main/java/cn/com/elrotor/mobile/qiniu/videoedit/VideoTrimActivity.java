package cn.com.elrotor.mobile.qiniu.videoedit;

import android.app.Activity;

import cn.com.elrotor.mobile.qiniu.short_video.R;
import cn.com.elrotor.mobile.qiniu.upload.PlaybackActivity;

/** The imported video (extra path), to be trimmed before it is uploaded. */
public class VideoTrimActivity extends PlaybackActivity {
    public static void start(Activity activity, String path, String uploadScene) {
        start(activity, VideoTrimActivity.class, path, uploadScene);
    }

    @Override
    protected int getTitleRes() {
        return R.string.short_video_trim;
    }
}
