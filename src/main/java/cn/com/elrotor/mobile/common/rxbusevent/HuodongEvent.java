package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 活动数据更新
 */
public class HuodongEvent {
}
