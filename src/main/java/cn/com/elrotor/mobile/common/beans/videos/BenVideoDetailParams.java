/*
 * Plain parameter holder; single starts true, fromNewsList false, and every string field null.
 */
package cn.com.elrotor.mobile.common.beans.videos;

/**
 * 打开视频详情或视频合集的参数，以 json 传给视频页。
 */
public class BenVideoDetailParams {
    public String classId;
    public String videoId;
    public String collectionId;
    public String collectionTitle;
    public String collectionUrl;
    /** 只播这一条 */
    public boolean single = true;
    /** 从新闻列表打开 */
    public boolean fromNewsList;
}
