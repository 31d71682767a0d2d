package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 跳转享闻
 */
public class JumpXiangWenEvent {
}
