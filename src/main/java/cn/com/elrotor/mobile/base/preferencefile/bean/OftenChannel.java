/*
 * A plain data holder: each of the four fields has a getter and a setter and stays null, or 0 for
 * count, until it is set.
 */
package cn.com.elrotor.mobile.base.preferencefile.bean;

/** A channel the user opens often, with how often. */
public class OftenChannel {
    private String channelId;
    private String channelName;
    private String channelType;
    /**
     * Nothing here changes count by itself; callers store each new total through setCount.
     */
    private int count;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
