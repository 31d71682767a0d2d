package cn.com.elrotor.mobile.local.api.beans;

import cn.com.elrotor.composebase.beans.BaseBean;

import java.util.List;

/** The cities of the local tab, each with its channels. */
public class LocalChannelsBean extends BaseBean {
    public List<City> data;

    public static class City {
        public String classid;
        public String title;
        public String image;
        public String citySource;
        public List<Channel> data;
    }

    /** A city's channel; channels are the same when their classid is (the saved order is matched by it). */
    public static class Channel {
        public String classid;
        public String title;
        public String lbo;
        /** Channels near this one, offered when the user is located in it. */
        public List<Channel> related;

        @Override
        public boolean equals(Object o) {
            return o instanceof Channel && classid != null && classid.equals(((Channel) o).classid);
        }

        @Override
        public int hashCode() {
            return classid == null ? 0 : classid.hashCode();
        }
    }
}
