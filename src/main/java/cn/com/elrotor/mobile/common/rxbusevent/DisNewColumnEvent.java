package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 隐藏新栏目提示
 */
public class DisNewColumnEvent {
}
