/*
 * A process-wide holder of the one VocVideoView playing an ad. play stops the old view before
 * recording the new one, and release stops the held view and drops the reference.
 */
package com.evnedor.wxhn.newslist.home.views.ad;

import com.evnedor.wxhn.newslist.home.views.banner.banneritemview.vocvideoview.VocVideoView;

/**
 * 欢迎页广告共用的播放器：同一时刻只播一个视频。
 */
public class AdVideoPlayer {
    private static final AdVideoPlayer INSTANCE = new AdVideoPlayer();
    private VocVideoView playing;

    public static AdVideoPlayer getInstance() {
        return INSTANCE;
    }

    /** 换成 view 播放，先停掉正在播的 */
    public void play(VocVideoView view) {
        // Calling play again with the view already held does not stop it.
        if (playing != view) {
            release();
        }
        playing = view;
    }

    /** 停止并释放正在播的视频 */
    public void release() {
        if (playing != null) {
            // Cleared so that the released view no longer calls goNext if a completion arrives
            // later.
            playing.setOnCompletionListener(null);
            playing.stopPlayback();
            playing = null;
        }
    }
}
