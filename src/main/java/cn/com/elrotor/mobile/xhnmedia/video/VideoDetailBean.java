package cn.com.elrotor.mobile.xhnmedia.video;

import cn.com.elrotor.composebase.beans.BaseBean;
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.Video;

/** One video: its title and its definitions' addresses. */
public class VideoDetailBean extends BaseBean {
    public Video data;
}
