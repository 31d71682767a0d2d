/*
 * Immutable event payload holding one channel id, fixed by the constructor and exposed through a
 * getter only.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 跳转到新闻页的指定频道
 */
public class JumpNewsChannelEvent {
    private final String channelId;

    public JumpNewsChannelEvent(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }
}
