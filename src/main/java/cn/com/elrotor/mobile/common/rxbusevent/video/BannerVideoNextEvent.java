package cn.com.elrotor.mobile.common.rxbusevent.video;

/**
 * 广告轮播：播放下一个视频
 */
public class BannerVideoNextEvent {
}
