/*
 * Immutable payload: one data string, set in the constructor, read through a getter, never checked
 * here.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 短视频录制结果，回传给网页
 */
public class ShortVideoCallbackEvent {
    private final String data;

    public ShortVideoCallbackEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
