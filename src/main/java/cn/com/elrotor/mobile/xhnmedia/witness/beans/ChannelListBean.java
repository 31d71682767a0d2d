/*
 * The answer to the channel request: a list of channels, each with an id and a name.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.beans;

import cn.com.elrotor.composebase.beans.BaseBean;

import java.util.List;

/** The witness column's channels (tags). */
public class ChannelListBean extends BaseBean {
    public List<Datum> data;

    public static class Datum {
        public String id;
        public String name;
    }
}
