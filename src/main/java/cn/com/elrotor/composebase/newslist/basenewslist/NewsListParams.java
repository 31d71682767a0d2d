package cn.com.elrotor.composebase.newslist.basenewslist;

import java.io.Serializable;

/**
 * What a news list shows: its channel (title, classId, lbo), the list's string type
 * (NewsListStringType) and its int type (NewsListType), and where it is hosted.
 */
public class NewsListParams implements Serializable {
    public String title;
    public String classId;
    public String lbo;
    public String type;
    public int listType;
    public boolean isFromTab;
    public boolean isFirstTab;
    public boolean isLocalChannel;
}
