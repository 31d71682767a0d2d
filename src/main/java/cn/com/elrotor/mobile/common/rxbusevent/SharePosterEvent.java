/*
 * Payload with one public poster url field, null until a caller assigns it.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 分享海报
 */
public class SharePosterEvent {
    public String posterUrl;
}
