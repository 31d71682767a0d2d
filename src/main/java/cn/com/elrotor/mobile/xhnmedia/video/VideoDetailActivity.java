/*
 * Reads its params once in onCreate, builds the page and asks the backend for the video, showing a
 * loading state over the player container meanwhile. The answer goes to onSuccess, which plays it
 * through the shared VideoPlayer singleton. A failure shows an error whose retry calls load again.
 * getPageTitle, load and play are the hooks a subclass overrides or reuses, and the activity's
 * pause, resume, back press and destroy are passed on to the same player.
 */
package cn.com.elrotor.mobile.xhnmedia.video;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.common.beans.VideoPackage;
import cn.com.elrotor.mobile.common.beans.videos.BenVideoDetailParams;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi;
import cn.com.elrotor.mobile.video.VideoPlayer;
import cn.com.elrotor.mobile.xhnmedia.R;
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.Video;

/**
 * The video detail that the media service opens: plays the video the extra params (the
 * BenVideoDetailParams json) names, with the title and address of the backend's answer.
 */
public class VideoDetailActivity extends AppCompatActivity implements MvvmNetworkObserver<VideoDetailBean> {
    /**
     * Set in onCreate before the title and the first load, since both may read it.
     */
    protected BenVideoDetailParams params;
    private ViewGroup playerContainer;
    protected TipsHelper tipsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        params = GsonUtils.fromJson(getIntent().getStringExtra("params"), BenVideoDetailParams.class);
        // A null result from the parser becomes empty params, so later reads of params need no
        // null check.
        if (params == null) {
            params = new BenVideoDetailParams();
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tv_title)).setText(getPageTitle());
        playerContainer = findViewById(R.id.player_container);
        // The retry action is this::load, so a subclass's own load is what gets retried.
        tipsHelper = new DefaultTipsHelper(this, playerContainer, this::load);
        // Loading is shown before the request is made, and onSuccess or onFailure takes it down.
        tipsHelper.showLoading(true);
        load();
    }

    protected String getPageTitle() {
        return getString(R.string.video_detail_title);
    }

    protected void load() {
        XhnRmtApi.getService(VideoApiInterface.class).getVideoDetail(XhnRmtApi.getBaseParams(), params.videoId)
                .subscribe(new BaseObserver<>(null, this));
    }

    @Override
    public void onSuccess(VideoDetailBean bean, boolean isFromCache) {
        tipsHelper.hideLoading();
        play(bean.data);
    }

    @Override
    public void onFailure(ResponseThrowable e) {
        tipsHelper.showError(true, e.getMessage());
    }

    /**
     * Plays the first address in the video's data list, under the video's title, inside the player
     * container.
     */
    protected void play(Video video) {
        VideoPackage videoPackage = new VideoPackage();
        videoPackage.title = video.getTitle();
        videoPackage.video.url = video.getData().get(0).getUrl();
        VideoPlayer.getInstance().play(this, videoPackage, playerContainer, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is one shared instance, so this screen pauses and resumes it along with its
        // own lifecycle.
        VideoPlayer.getInstance().pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        VideoPlayer.getInstance().resume();
    }

    @Override
    public void onBackPressed() {
        // When the player takes the back press it returns true and the activity stays; otherwise
        // the activity goes back as usual.
        if (!VideoPlayer.getInstance().handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player when this screen is destroyed.
        VideoPlayer.getInstance().release();
    }
}
