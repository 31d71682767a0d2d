/*
 * A VideoView that registers with the shared AdVideoPlayer before playing, so starting one ad
 * video stops the one held before. It reports the end of playback through GoNextInterface.
 */
package com.evnedor.wxhn.newslist.home.views.banner.banneritemview.vocvideoview;

import android.content.Context;
import android.widget.VideoView;

import com.evnedor.wxhn.newslist.home.views.ad.AdVideoPlayer;

/**
 * 广告视频：播放一个视频，播完后转到下一个。
 */
public class VocVideoView extends VideoView {

    /** 看完（或跳过）当前一个，转到下一个 */
    public interface GoNextInterface {
        void goNext();
    }

    public VocVideoView(Context context) {
        super(context);
    }

    /** 通过共用的播放器播放 url，播完调用 next.goNext() */
    public void play(String url, GoNextInterface next) {
        // Registering first releases another held view before this one starts.
        AdVideoPlayer.getInstance().play(this);
        setOnCompletionListener(mp -> next.goNext());
        setVideoPath(url);
        start();
    }
}
