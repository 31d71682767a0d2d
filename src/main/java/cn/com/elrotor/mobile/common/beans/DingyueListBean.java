/*
 * Response model of the channel list: a version number and a list of named categories, each
 * holding its channels with their ids, title, ordering, flags, area and icon fields.
 */
package cn.com.elrotor.mobile.common.beans;

import java.util.List;

import cn.com.elrotor.composebase.beans.BaseBean;

/**
 * 服务器的栏目列表：版本号和按分类分组的栏目
 */
public class DingyueListBean extends BaseBean {
    public int version;
    public List<ChannelCategory> data;

    public static class ChannelCategory {
        public String name;
        public List<Channel> data;
    }

    public static class Channel {
        public String menu_id;
        public String classid;
        public String title;
        public String lbo;
        public String image;
        public int orders;
        public int flag;
        /**
         * defult and isArea are boxed Integer, so a missing value stays null, whereas orders and
         * flag fall back to 0.
         */
        public Integer defult;
        public Integer isArea;
        public String class_type;
        public String url;
        public String areaId;
        public String area_name;
        public String menu_icon_normal;
        public String menu_icon_selected;
    }
}
