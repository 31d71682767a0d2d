package cn.com.elrotor.mobile.qiniu.videoedit.choose;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.elrotor.mobile.qiniu.short_video.R;

/** Chooses a local video to import (extra upload_scene, passed on to the fragment). */
public class VideoChooseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_choose);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        if (savedInstanceState == null) {
            ChooseVideoFragment fragment = new ChooseVideoFragment();
            Bundle args = new Bundle();
            args.putString("upload_scene", getIntent().getStringExtra("upload_scene"));
            fragment.setArguments(args);
            // Not attached yet: the fragment loads once its views are made.
            fragment.loadVideos();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_choose_video, fragment, ChooseVideoFragment.TAG).commit();
        }
    }
}
