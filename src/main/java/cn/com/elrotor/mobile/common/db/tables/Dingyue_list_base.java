/*
 * Holds the columns shared by both channel tables, mapped by ORMLite through @DatabaseField; each
 * subclass adds its table name and key. Every field has a plain getter and setter, and the int
 * fields start at 0. Serializable, so a subclass instance can be put into an Intent or Bundle with
 * all of these fields.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 订阅栏目的公共字段。noLogin 为 1 表示用户已选中该栏目；dingyueOrders 是用户排序后的位置，
 * orders 是服务器给的位置。
 */
public class Dingyue_list_base implements Serializable {
    /**
     * Fields without a columnName are stored under their own names, so renaming one changes its
     * column and it no longer matches existing databases.
     */
    @DatabaseField
    protected String title;
    @DatabaseField
    protected String classId;
    @DatabaseField
    protected String classType;
    @DatabaseField
    protected String lbo;
    @DatabaseField
    protected int orders;
    @DatabaseField
    protected int flag;
    @DatabaseField
    protected int defult;
    @DatabaseField
    protected String type;
    @DatabaseField(columnName = "isNew")
    protected int isNew;
    @DatabaseField(columnName = "noLogin")
    protected int noLogin;
    /**
     * Stored as dingyue_orders, so queries must use that name and not the field name.
     */
    @DatabaseField(columnName = "dingyue_orders")
    protected int dingyueOrders;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getLbo() {
        return lbo;
    }

    public void setLbo(String lbo) {
        this.lbo = lbo;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getDefult() {
        return defult;
    }

    public void setDefult(int defult) {
        this.defult = defult;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getNoLogin() {
        return noLogin;
    }

    /**
     * Setters only change the object; nothing is written until a DAO saves it.
     */
    public void setNoLogin(int noLogin) {
        this.noLogin = noLogin;
    }

    public int getDingyueOrders() {
        return dingyueOrders;
    }

    public void setDingyueOrders(int dingyueOrders) {
        this.dingyueOrders = dingyueOrders;
    }
}
