/*
 * Holds one question for the detail screen, with the same fields as QuestionDetailBean.Data. The
 * text fields are private and can only be set through the setters, while images, comments,
 * reporter and status are public.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel;

import java.util.ArrayList;
import java.util.List;

import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.QuestionDetailBean;

/**
 * 记者问答详情页显示的一条问题。
 */
public class QuestionDetailViewModel {
    private String id;
    private String content;
    private String tid;
    private String url;
    private String avatar;
    private String nickname;
    private String title;
    private String location;
    private String createTime;
    /**
     * images and comments are final and start empty, so they are never null, and callers add to
     * them rather than replace them.
     */
    public final List<String> images = new ArrayList<>();
    public final List<QuestionDetailBean.Comment> comments = new ArrayList<>();
    public QuestionDetailBean.Reporter reporter;
    public String status;

    public void setId(String id) { this.id = id; }
    public void setContent(String content) { this.content = content; }
    public void setTid(String tid) { this.tid = tid; }
    public void setUrl(String url) { this.url = url; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public void setTitle(String title) { this.title = title; }
    public void setLocation(String location) { this.location = location; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
}
