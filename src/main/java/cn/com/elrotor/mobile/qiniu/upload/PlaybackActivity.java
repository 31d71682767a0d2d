package cn.com.elrotor.mobile.qiniu.upload;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.elrotor.mobile.qiniu.short_video.R;

/** Shows the short video to upload: the file (extra path) and the upload scene it is for. */
public class PlaybackActivity extends AppCompatActivity {
    public static void start(Activity activity, String path, String uploadScene) {
        start(activity, PlaybackActivity.class, path, uploadScene);
    }

    protected static void start(Activity activity, Class<? extends PlaybackActivity> screen, String path, String uploadScene) {
        activity.startActivity(new Intent(activity, screen).putExtra("path", path).putExtra("upload_scene", uploadScene));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleRes());
        ((TextView) findViewById(R.id.tv_info)).setText(getIntent().getStringExtra("path"));
    }

    protected int getTitleRes() {
        return R.string.short_video_playback;
    }
}
