/*
 * A video to play that also listens to a player: only play-state changes are recorded, in
 * playState, and player-state changes are ignored.
 */
package cn.com.elrotor.mobile.common.beans;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * 一个待播放的视频：标题和地址；作为播放器的状态监听者记下当前播放状态。
 */
public class VideoPackage implements BaseVideoView.OnStateChangeListener {
    public String title;
    public Video video = new Video();
    public int playState;

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        this.playState = playState;
    }

    public static class Video {
        /**
         * Starts empty rather than null.
         */
        public String url = "";
    }
}
