package cn.com.elrotor.mobile.xhnnews.detail.bean;

/**
 * 新闻详情视频的一种清晰度。Only a list element of Video: a plain Java class, so Moshi reads it
 * reflectively, skipping the keys nobody reads yet.
 */
public class VideoData {
}
