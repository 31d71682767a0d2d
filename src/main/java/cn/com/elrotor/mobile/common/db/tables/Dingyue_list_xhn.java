/*
 * ORMLite table dingyue_list_xhn, adding a String key and the image, area, url and icon columns to
 * the shared channel columns. Its extra fields mirror the like-named ones of
 * DingyueListBean.Channel, and each has a plain getter and setter.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 栏目表：服务器的栏目列表加上用户的选择与排序，以 menuId 为主键。
 */
@DatabaseTable(tableName = "dingyue_list_xhn")
public class Dingyue_list_xhn extends Dingyue_list_base {
    /**
     * id = true makes menuId the primary key, matching the String id type of NewsDBHelper.getDao,
     * so a createOrUpdate with an existing menuId replaces that row rather than adding one.
     */
    @DatabaseField(id = true)
    private String menuId;
    @DatabaseField
    private String image;
    /**
     * A primitive int here, while the response's isArea is a boxed Integer, so a null from the
     * response must become some int before it is assigned.
     */
    @DatabaseField
    private int isArea;
    @DatabaseField
    private String url;
    @DatabaseField
    private String areaId;
    /**
     * Stored as area_name; the other fields here keep their own names as columns.
     */
    @DatabaseField(columnName = "area_name")
    private String areaName;
    @DatabaseField
    private String menuIconNormal;
    @DatabaseField
    private String menuIconSelected;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIsArea() {
        return isArea;
    }

    public void setIsArea(int isArea) {
        this.isArea = isArea;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getMenuIconNormal() {
        return menuIconNormal;
    }

    public void setMenuIconNormal(String menuIconNormal) {
        this.menuIconNormal = menuIconNormal;
    }

    public String getMenuIconSelected() {
        return menuIconSelected;
    }

    public void setMenuIconSelected(String menuIconSelected) {
        this.menuIconSelected = menuIconSelected;
    }
}
