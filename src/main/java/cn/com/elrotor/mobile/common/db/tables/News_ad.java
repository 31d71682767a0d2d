/*
 * Stores one carousel ad as a row of the news_ad table through ORMLite: a generated integer key,
 * then name, image, link and live-status text as plain columns.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 轮播广告：名称、图片、链接，live 是直播状态的 json（{"livestatus":"1|2|3"}）。
 */
@DatabaseTable(tableName = "news_ad")
public class News_ad implements Serializable {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String ADName;
    @DatabaseField
    public String ImgUrl;
    @DatabaseField
    public String LinkUrl;
    @DatabaseField
    public String live;
}
