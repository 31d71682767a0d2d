package cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import cn.com.elrotor.composebase.beans.BaseBean;

/** The account groups: first-level groups, each with its child groups (read by Gson). */
public class XinHuNanHaoGroupsBean extends BaseBean {
    public List<Group> data;

    public static class Group {
        @SerializedName("group_key")
        public String groupKey;
        @SerializedName("group_name")
        public String groupName;
        @SerializedName("child_groups")
        public List<Group> childGroups;
    }
}
