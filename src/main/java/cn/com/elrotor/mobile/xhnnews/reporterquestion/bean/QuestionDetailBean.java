/*
 * Gson reads the reporter Q&A detail reply into these classes. data holds the question, with its
 * images, its comments and the reporter who answers it. create_time maps to createTime, and every
 * other field takes its JSON key by name.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import cn.com.elrotor.composebase.beans.BaseBean;

/**
 * 记者问答详情接口的返回。
 */
public class QuestionDetailBean extends BaseBean {
    public Data data;

    /**
     * Data, Comment and Reporter all implement Serializable, because serializing a Data also
     * serializes the Comment and Reporter objects it holds.
     */
    public static class Data implements Serializable {
        public String id;
        public String content;
        public String tid;
        public String url;
        public String avatar;
        public String nickname;
        public String title;
        public String location;
        @SerializedName("create_time")
        public String createTime;
        public List<String> images;
        public List<Comment> comments;
        public Reporter reporter;
        public String status;
    }

    /** 问题下的一条评论 */
    public static class Comment implements Serializable {
        public String content;
    }

    /** 回答问题的记者 */
    public static class Reporter implements Serializable {
        public String name;
    }
}
