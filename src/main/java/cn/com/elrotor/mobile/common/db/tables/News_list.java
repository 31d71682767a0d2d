/*
 * Stores one news item as a row of the news_list table and cleans lists of items from the backend.
 * Both parse methods drop null entries. The second one also fills in missing column ids and sets
 * the live flag on every kept item.
 */
package cn.com.elrotor.mobile.common.db.tables;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表的一条新闻（字段名同接口返回的 json）。
 */
@DatabaseTable(tableName = "news_list")
public class News_list implements Serializable {
    /**
     * Local key that ORMLite generates on insert, kept apart from the item's own ID.
     */
    @DatabaseField(generatedId = true)
    public int _id;
    @DatabaseField
    public String ID;
    @DatabaseField
    public String classid;
    @DatabaseField
    public String title;
    @DatabaseField
    public String url;
    @DatabaseField
    public String pic;
    @DatabaseField
    public String absContent;
    @DatabaseField
    public String date;
    @DatabaseField
    public int IsAtlas;
    @DatabaseField
    public int zt;
    @DatabaseField
    public int IsBigPic;
    @DatabaseField
    public String BigPic;
    @DatabaseField
    public String newsType;
    @DatabaseField
    public boolean isLive;

    /** 接口返回的列表去掉空项；null 得到空列表。 */
    public static List<News_list> parseNewsList(List<News_list> items) {
        // Always a fresh list, so the caller's list keeps its nulls; null input gives an empty
        // list, never null.
        List<News_list> list = new ArrayList<>();
        if (items != null) {
            for (News_list item : items) {
                if (item != null) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    /** 同上，并给没有栏目 id 的新闻填上 classId，标记是否直播栏目。 */
    public static List<News_list> parseNewsList(List<News_list> items, String classId, boolean isLive) {
        List<News_list> list = parseNewsList(items);
        for (News_list item : list) {
            // isEmpty catches null and "" alike: with classId "12", an item with a null classid
            // gets "12", while one holding "7" keeps "7".
            if (TextUtils.isEmpty(item.classid)) {
                item.classid = classId;
            }
            // Overwritten on every item, even those that kept their own classid.
            item.isLive = isLive;
        }
        return list;
    }
}
