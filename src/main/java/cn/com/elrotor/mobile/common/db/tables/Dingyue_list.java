/*
 * Maps Dingyue_list_base's fields to the ORMLite table "dingyue_list".
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 新闻页（云端版）的订阅栏目。
 */
@DatabaseTable(tableName = "dingyue_list")
public class Dingyue_list extends Dingyue_list_base {
    /**
     * ORMLite generates this key when a row is inserted.
     */
    @DatabaseField(generatedId = true)
    private int id;
}
