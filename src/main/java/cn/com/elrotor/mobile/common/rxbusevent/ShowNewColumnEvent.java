package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 有新栏目，显示提示
 */
public class ShowNewColumnEvent {
}
