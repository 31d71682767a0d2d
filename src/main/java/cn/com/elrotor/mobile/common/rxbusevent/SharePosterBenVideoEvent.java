/*
 * Share-poster event; type defaults to 0 and shareUrl stays null until assigned.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

public class SharePosterBenVideoEvent {
    public String shareUrl;
    public int type=0;

    public SharePosterBenVideoEvent() {
    }

    public SharePosterBenVideoEvent(int type) {
        this.type = type;
    }
}
