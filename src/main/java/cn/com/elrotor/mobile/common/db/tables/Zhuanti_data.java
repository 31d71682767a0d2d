/*
 * Stores one zhuanti item in the zhuanti_data table as a generated key plus its title.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 专题里的一条数据。
 */
@DatabaseTable(tableName = "zhuanti_data")
public class Zhuanti_data implements Serializable {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String title;
}
