/*
 * Payload carrying a share status string, passed through unchanged and never parsed here.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 网页设置是否可分享
 */
public class SetEnableShareEvent {
    public String status;

    public SetEnableShareEvent(String status) {
        this.status = status;
    }
}
