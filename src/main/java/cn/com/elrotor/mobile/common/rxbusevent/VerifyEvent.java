package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 图形验证结果（由网页回传的 json 解析而来）
 */
public class VerifyEvent {
}
