package cn.com.elrotor.mobile.common.beans;

/**
 * 直播状态：1 预告，2 直播中，3 回顾。
 */
public class LivePackage {
    public String livestatus;
}
