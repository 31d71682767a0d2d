package cn.com.elrotor.mobile.common.rxbusevent.video

/**
 * 用于 首页视频切换的 事件
 */
class ZhuantiVideoCheckEvent
