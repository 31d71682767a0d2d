/*
 * Keeps one process-wide database helper. getInstance builds it lazily around an OpenHelper on the
 * application context, and getDao hands out ORMLite DAOs keyed by String. On first open the
 * OpenHelper creates every table in TABLES; on a version change it drops them all before
 * recreating them, so every cached row is lost.
 */
package cn.com.elrotor.mobile.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list_xhn;
import cn.com.elrotor.mobile.common.db.tables.News_ad;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.SubColumn;
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_data;

/**
 * The app's ORMLite database. An upgrade drops and recreates the tables, and sets
 * needRestoreColumns so the next column sync restores the user's columns from their backup.
 */
public class NewsDBHelper {
    private static final String DATABASE_NAME = "news.db";
    /**
     * Raising this number runs onUpgrade on the next open, which empties every table listed below.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * A table class is created and dropped only if it is listed here; both loops walk this array
     * in the same order.
     */
    private static final Class<?>[] TABLES = {Dingyue_list.class, Dingyue_list_xhn.class, News_ad.class,
            News_list.class, SubColumn.class, Welcome_ad.class, Zhuanti_data.class};

    /** 数据库升级后需要从备份恢复用户选择的栏目 */
    public static boolean needRestoreColumns = false;

    private static NewsDBHelper instance;
    private final OpenHelper helper;

    private NewsDBHelper(Context context) {
        // The application context is kept, so passing an Activity does not hold it inside the
        // singleton.
        helper = new OpenHelper(context.getApplicationContext());
    }

    /**
     * synchronized, so two threads calling at once cannot create two helpers; later calls ignore
     * their context.
     */
    public static synchronized NewsDBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NewsDBHelper(context);
        }
        return instance;
    }

    /**
     * RuntimeExceptionDao methods throw unchecked exceptions where the plain DAO would throw
     * SQLException.
     */
    public <T> RuntimeExceptionDao<T, String> getDao(Class<T> clazz) {
        return helper.getRuntimeExceptionDao(clazz);
    }

    private static class OpenHelper extends OrmLiteSqliteOpenHelper {
        OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
            try {
                for (Class<?> table : TABLES) {
                    // Creating only missing tables makes a second call harmless when some tables
                    // already exist.
                    TableUtils.createTableIfNotExists(connectionSource, table);
                }
            } catch (SQLException e) {
                // Wrapped because this override cannot throw the checked SQLException.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
            try {
                for (Class<?> table : TABLES) {
                    // true ignores errors, so a table absent from the old database does not stop
                    // the other drops.
                    TableUtils.dropTable(connectionSource, table, true);
                }
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
            // Set before the tables are recreated; nothing in this class resets it.
            needRestoreColumns = true;
            onCreate(database, connectionSource);
        }
    }
}
