package cn.com.elrotor.mobile.xhnmedia.video;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.common.beans.videos.BenVideoDetailParams;
import cn.com.elrotor.mobile.xhnmedia.R;

/**
 * The video detail that the media service opens: shows the video the extra params (the
 * BenVideoDetailParams json) names.
 */
public class VideoDetailActivity extends AppCompatActivity {
    protected BenVideoDetailParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        params = GsonUtils.fromJson(getIntent().getStringExtra("params"), BenVideoDetailParams.class);
        if (params == null) {
            params = new BenVideoDetailParams();
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(getPageTitle());
        ((TextView) findViewById(R.id.tv_info)).setText(getString(R.string.video_detail_info,
                String.valueOf(params.videoId), String.valueOf(params.classId)));
    }

    protected String getPageTitle() {
        return getString(R.string.video_detail_title);
    }
}
