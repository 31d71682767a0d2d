/*
 * Plays one local video file from the path extra and, in subclasses, offers a confirm step. The
 * static start helpers put the path and upload scene extras on the intent. onCreate reads them,
 * sets the title from getTitleRes, wires the player controller and starts playback. The lifecycle
 * callbacks pause, resume and release the player in step with the screen.
 */
package cn.com.elrotor.mobile.qiniu.upload;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.elrotor.mobile.qiniu.short_video.R;
import cn.com.elrotor.mobile.video.view.VideoStandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

/** Plays the short video to upload: the file (extra path), for an upload scene. */
public class PlaybackActivity extends AppCompatActivity {
    private VideoView videoView;

    public static void start(Activity activity, String path, String uploadScene) {
        start(activity, PlaybackActivity.class, path, uploadScene);
    }

    /**
     * Takes the screen class so subclasses can open themselves with the same two extras.
     */
    protected static void start(Activity activity, Class<? extends PlaybackActivity> screen, String path, String uploadScene) {
        activity.startActivity(new Intent(activity, screen).putExtra("path", path).putExtra("upload_scene", uploadScene));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_playback);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleRes());
        String path = getIntent().getStringExtra("path");
        // The editor and the trimmer are the Qiniu SDK's (a device here): their confirm hands the file on as it is.
        View confirm = findViewById(R.id.tv_confirm);
        // Hidden only on this class itself; any subclass shows it.
        confirm.setVisibility(getClass() == PlaybackActivity.class ? View.GONE : View.VISIBLE);
        // Resolves to this class's static start, so confirm opens a plain PlaybackActivity with
        // the same path and scene, where confirm is hidden.
        confirm.setOnClickListener(v -> start(this, path, getIntent().getStringExtra("upload_scene")));
        VideoStandardVideoController controller = new VideoStandardVideoController(this, null);
        controller.addDefaultControlComponent(getString(getTitleRes()), false);
        videoView = findViewById(R.id.video_view);
        videoView.setVideoController(controller);
        videoView.setUrl(path);
        videoView.start();
    }

    /**
     * Subclasses override this to get their own title.
     */
    protected int getTitleRes() {
        return R.string.short_video_playback;
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.release();
    }
}
