/*
 * Stores a welcome-screen ad in the welcome_ad table, keyed by its adID string rather than a
 * generated number, so each row needs a distinct adID.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 欢迎页广告（图片或视频），字段名同 News_ad。
 */
@DatabaseTable(tableName = "welcome_ad")
public class Welcome_ad implements Serializable {
    @DatabaseField(id = true)
    public String adID;
    @DatabaseField
    public String ADName;
    @DatabaseField
    public String ImgUrl;
    @DatabaseField
    public String VideoUrl;
    @DatabaseField
    public String LinkUrl;
}
