/*
 * Caches one sub column in the sub_column table: a generated key, the column's classid, title and
 * url, and the orders value in column "orders".
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 政务子栏目，按 orders 排序缓存。
 */
@DatabaseTable(tableName = "sub_column")
public class SubColumn implements Serializable {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String classid;
    @DatabaseField
    public String title;
    @DatabaseField
    public String url;
    @DatabaseField(columnName = "orders")
    public int orders;
}
