/*
 * Keeps the local table of subscription columns in step with the server's column list, and answers
 * the column queries the UI needs. loadColumns returns the rows the table already holds. When
 * BaseApplication.sIsXinhunan is set, it also fetches the server list, and syncDingyueList merges
 * that list with the user's earlier choices and then rewrites the whole table. In each row, flag 1
 * marks a column that is always shown, ordered by orders, and noLogin 1 marks a column the user
 * chose, ordered by dingyue_orders. The shown order is a run of dingyue_orders starting at the
 * column start order kept in preferences: updateColumnOrder renumbers that run, and updateColumn
 * appends to its end.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue;

import android.content.Context;
import android.text.TextUtils;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.model.NoRefreshCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.beans.DingyueListBean;
import cn.com.elrotor.mobile.common.beans.DingyueListBeanForRmt;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list_base;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list_xhn;
import cn.com.elrotor.mobile.common.rxbusevent.ShowNewColumnEvent;
import cn.com.elrotor.mobile.network.environment.EnvironmentActivity;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi;
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtApiInterface;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import io.reactivex.Observable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every member except loadColumns is static, and none of them share fields; all state lives in the
 * column table, in SharedPreferences and in NewsDBHelper.needRestoreColumns.
 */
@Deprecated
public class DingyueListModel extends BaseModel {
    /**
     * 将已有栏目改为读取状态
     *
     * @param context
     */
    public static void clearNewMarks(Context context) {
        // Each marked row is written back one at a time with isNew cleared; if no row is marked,
        // nothing is written.
        RuntimeExceptionDao<Dingyue_list_xhn, String> dingyueListRuntimeExceptionDao = NewsDBHelper.getInstance(context).getDao(Dingyue_list_xhn.class);
        List<Dingyue_list_xhn> list = dingyueListRuntimeExceptionDao.queryForEq("isNew", 1);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                final Dingyue_list_xhn item = list.get(i);
                item.setIsNew(0);
                dingyueListRuntimeExceptionDao.update(item);
            }
        }
    }

    /**
     * 根据areaname查询一个属于订阅频道
     *
     * @param context
     * @param areaName
     * @return
     */
    public static Dingyue_list_xhn findByAreaName(Context context, String areaName) {
        RuntimeExceptionDao<Dingyue_list_xhn, String> dingyueListRuntimeExceptionDao = NewsDBHelper.getInstance(context).getDao(Dingyue_list_xhn.class);
        // Several rows may share an area name, so only the first match is returned, and null when
        // nothing matches.
        List<Dingyue_list_xhn> list = dingyueListRuntimeExceptionDao.queryForEq("area_name", areaName);
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * 从数据库加载栏目。在发起网络请求前，先将数据库的栏目加载到列表，用于页面初始化显示。
     *
     * @param context
     * @return
     */
    public static ArrayList<Dingyue_list_xhn> loadDisplayColumns(Context context) {
        ArrayList<Dingyue_list_xhn> dingyueListBaseArrayList = new ArrayList<>();
        // Fixed columns always come first and the user's chosen columns follow; an SQLException
        // ends the queries early, so the list may hold only the fixed columns or be empty, but it
        // is never null.
        try {
            RuntimeExceptionDao<Dingyue_list_xhn, String> dingyueListRuntimeExceptionDao = NewsDBHelper.getInstance(context).getDao(Dingyue_list_xhn.class);
            //先查询flag为1的频道，这部分按orders字段排序
            dingyueListBaseArrayList.addAll(dingyueListRuntimeExceptionDao.queryBuilder().orderBy("orders", true).where().eq("flag", 1).query());
            //再查询flag为0且已经选中的频道，这部分按dingyue_orders字段排序
            dingyueListBaseArrayList.addAll(dingyueListRuntimeExceptionDao.queryBuilder().orderBy("dingyue_orders", true).where().eq("flag", 0).and().eq("noLogin", 1).query());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dingyueListBaseArrayList;
    }

    /**
     * 根据栏目类型，获取未选择的栏目
     *
     * @param context
     * @param type
     * @return
     */
    public static ArrayList<Dingyue_list_xhn> loadColumnsByType(Context context, String type) {
        ArrayList<Dingyue_list_xhn> dingyueListBeanArrayList = new ArrayList<>();
        try {
            RuntimeExceptionDao<Dingyue_list_xhn, String> dingyueListRuntimeExceptionDao = NewsDBHelper.getInstance(context).getDao(Dingyue_list_xhn.class);
            // Returns the columns of one category that the user can still add, meaning neither
            // fixed nor chosen, in server order.
            dingyueListBeanArrayList.addAll(dingyueListRuntimeExceptionDao.queryBuilder().orderBy("orders", true).where().eq("noLogin", 0).and().eq("flag", 0).and().eq("type", type).query());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dingyueListBeanArrayList;
    }

    /**
     * 从数据库加载flag为1的栏目
     *
     * @param context
     * @return
     */
    public static ArrayList<Dingyue_list_xhn> loadSelectedColumns(Context context) {
        ArrayList<Dingyue_list_xhn> dingyueListBaseArrayList = new ArrayList<>();
        try {
            RuntimeExceptionDao<Dingyue_list_xhn, String> dingyueListRuntimeExceptionDao = NewsDBHelper.getInstance(context).getDao(Dingyue_list_xhn.class);
            // Same query as the first half of loadDisplayColumns, without the user's chosen
            // columns.
            dingyueListBaseArrayList.addAll(dingyueListRuntimeExceptionDao.queryBuilder().orderBy("orders", true).where().eq("flag", 1).query());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dingyueListBaseArrayList;
    }

    /**
     * 保存栏目数据
     * 1. 如果需要新增 isNew状态; 2. 更新所有栏目类型 保存到本地; 3.判断是否修改的定位数据； 4. 更新定位栏目
     *
     * @param context
     * @param dingyueListBean            网络请求回来的数据
     * @param noRefreshCallbackInterface 回调
     */
    public static void syncDingyueList(final Context context, final DingyueListBean dingyueListBean, NoRefreshCallbackInterface<BaseBean> noRefreshCallbackInterface) {
        RuntimeExceptionDao<Dingyue_list_xhn, String> dingyueListRuntimeExceptionDao = NewsDBHelper.getInstance(context).getDao(Dingyue_list_xhn.class);
        boolean dingyueLanmuSeted = SharedPreferencesTools.ifLanmuSeted();
        int currentVersion = SharedPreferencesTools.getColumnVersion(context);
        // A stored version of 1 counts as no earlier version, so it never triggers an upgrade:
        // stored 3 and server 4 give true, while stored 1 and server 4 give false.
        boolean versionChanged = currentVersion != 1 && dingyueListBean.version > currentVersion;
        // The server version is saved before merging starts, so the next call compares against it
        // even if this call throws later.
        SharedPreferencesTools.setColumnVersion(context, dingyueListBean.version);
        final ArrayList<Dingyue_list_xhn> columnsToSave = new ArrayList<>();
        final ArrayList<Dingyue_list_xhn> userSavedColumns = new ArrayList<>();
        // updateColumns 本次需要调整位置的栏目
        final ArrayList<Dingyue_list_xhn> updateColumns = new ArrayList<>();
        // Records whether any column appeared that the table did not hold before; it decides
        // whether ShowNewColumnEvent is posted at the end.
        boolean isNewFlag = false;
        // When true, user choices come from userSavedColumns rather than from the stored rows,
        // because those rows come from a backup or an older version.
        boolean previewSelectedColumns = false;

        // 已设置过栏目，且版本升级或需要从备份恢复时，恢复用户选择的栏目
        if (dingyueLanmuSeted && (versionChanged || NewsDBHelper.needRestoreColumns)) {
            previewSelectedColumns = true;
            if (NewsDBHelper.needRestoreColumns) {
                // The backup is read only when the table is empty; otherwise userSavedColumns
                // stays empty and every column below falls back to its server default.
                String columnBackupJson = SharedPreferencesTools.getColumnBackup(context);
                List<Dingyue_list_xhn> columnBackup = null;
                // 从备份的json中获取数据
                if (!TextUtils.isEmpty(columnBackupJson) && dingyueListRuntimeExceptionDao.countOf() == 0) {
                    columnBackup = GsonUtils.fromJson(columnBackupJson, new TypeToken<List<Dingyue_list_xhn>>() {
                    }.getType());

                    for (Dingyue_list_xhn column : columnBackup) {
                        // Only columns the user picked that are not server defaults are carried
                        // over, since unmatched columns are selected by their defult value anyway.
                        if (column.getNoLogin() == 1 && column.getDefult() == 0) {
                            userSavedColumns.add(column);
                        }
                    }
                }
            } else if (versionChanged) {
                // 版本升级，则直接从数据库中读取用户选择的栏目
                try {
                    // Same filter as the backup path, applied to the rows that are about to be
                    // replaced; a query failure leaves the list empty.
                    userSavedColumns.addAll(dingyueListRuntimeExceptionDao.queryBuilder().where().eq("noLogin", 1).and().eq("defult", 0).query());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            previewSelectedColumns = false;
        }

        // Counted after the backup check; an empty table means this is the first save, and then no
        // column gets the new mark.
        long countOf = dingyueListRuntimeExceptionDao.countOf();
        boolean isFirstSave;
        if (countOf == 0) {
            isFirstSave = true;
        } else {
            isFirstSave = false;
        }

        // 999 means no default column has been seen yet; the loop lowers it to the smallest orders
        // among default columns, so defaults at orders 4 and 2 give 2.
        int columnStartIndex = 999;
        String columnTypeString = "";
        for (DingyueListBean.ChannelCategory channelCategory : dingyueListBean.data) {
            final String columnTypeName = channelCategory.name;
            // 拼接栏目类型名称
            if (!TextUtils.isEmpty(columnTypeName)) {
                // Category names are joined with commas for preferences, with no comma after the
                // last category, so news and local give "news,local".
                columnTypeString += columnTypeName;

                if (dingyueListBean.data.indexOf(channelCategory) != dingyueListBean.data.size() - 1) {
                    columnTypeString += ",";
                }
            }

            for (DingyueListBean.Channel channel : channelCategory.data) {
                Dingyue_list_xhn saveColumn = buildColumn(channel, columnTypeName);

                if (saveColumn.getDefult() == 1 && saveColumn.getOrders() < columnStartIndex) {
                    columnStartIndex = saveColumn.getOrders();
                }

                // Marks a column whose position must be recomputed after the table is rewritten.
                boolean isModifyDingwei = false;

                // 需要恢复用户之前的栏目选择状态
                if (previewSelectedColumns) {
                    boolean matchFound = false;
                    for (Dingyue_list_xhn selectedColumn : userSavedColumns) {
                        // 没有menu_id时按classid匹配
                        if (TextUtils.isEmpty(selectedColumn.getMenuId())) {
                            // A saved column without a menu id is matched by class id instead; an
                            // empty class id matches nothing.
                            if (!TextUtils.isEmpty(selectedColumn.getClassId()) && selectedColumn.getClassId().equals(saveColumn.getClassId())) {
                                matchFound = true;
                                saveColumn.setNoLogin(1);
                                // A restored choice gets 999, so in the dingyue_orders sort it
                                // comes after chosen columns with lower values until
                                // updateColumnOrder renumbers the run.
                                saveColumn.setDingyueOrders(999);
                                break;
                            }
                        } else {
                            if (selectedColumn.getMenuId().equals(saveColumn.getMenuId())) {
                                saveColumn.setNoLogin(1);
                                saveColumn.setDingyueOrders(999);
                                matchFound = true;
                                break;
                            }
                        }
                    }

                    if (!matchFound) {
                        // An unmatched column takes the server default: it is chosen when defult
                        // is 1 and is placed at the server order.
                        saveColumn.setNoLogin(saveColumn.getDefult());
                        saveColumn.setDingyueOrders(saveColumn.getOrders());
                    }
                } else {
                    Dingyue_list_base dingyueListBase = null;
                    // 查找本地已保存的同一栏目
                    dingyueListBase = dingyueListRuntimeExceptionDao.queryForId(saveColumn.getMenuId());

                    if (dingyueListBase == null) {
                        isModifyDingwei = true;
                        // 本地已有数据时，新出现的栏目标记为新栏目
                        if (!isFirstSave) {
                            saveColumn.setIsNew(1);
                            isNewFlag = true;
                        } else {
                            isModifyDingwei = false;
                        }
                        saveColumn.setNoLogin(saveColumn.getDefult());
                        saveColumn.setDingyueOrders(saveColumn.getOrders());
                    } else {
                        if (dingyueLanmuSeted) {
                            // 服务器返回的默认状态跟数据库不一致
                            if (dingyueListBase.getDefult() != saveColumn.getDefult()) {
                                isModifyDingwei = true;
                                saveColumn.setNoLogin(saveColumn.getDefult());
                                saveColumn.setDingyueOrders(saveColumn.getOrders());
                            } else {
                                saveColumn.setNoLogin(dingyueListBase.getNoLogin());

                                // A column the user never moved has dingyueOrders equal to orders,
                                // and only such a column follows a new server order: stored 5/5
                                // with server 7 gives 7 and a reposition, while stored 5/9 keeps
                                // 9.
                                if (saveColumn.getOrders() != dingyueListBase.getOrders() && dingyueListBase.getOrders() == dingyueListBase.getDingyueOrders()) {
                                    isModifyDingwei = true;
                                    saveColumn.setDingyueOrders(saveColumn.getOrders());
                                } else {
                                    saveColumn.setDingyueOrders(dingyueListBase.getDingyueOrders());
                                }
                            }
                        } else {
                            // Until the user has arranged columns, every row simply follows the
                            // server defaults.
                            saveColumn.setNoLogin(saveColumn.getDefult());
                            saveColumn.setDingyueOrders(saveColumn.getOrders());
                        }
                    }
                }

                columnsToSave.add(saveColumn);
                if (isModifyDingwei) {
                    updateColumns.add(saveColumn);
                }
            }
        }

        SharedPreferencesTools.setColumnType(context, columnTypeString);

        //如果有默认栏目的话，就更新栏目的起始位置
        if (columnStartIndex != 999) {
            // Stored only when at least one default column arrived; otherwise the previous start
            // order stays.
            SharedPreferencesTools.setColumnStartOrder(context, columnStartIndex);
        }

        // The table is emptied and refilled from columnsToSave, so columns the server no longer
        // sends disappear, and only values copied above carry over from old rows.
        dingyueListRuntimeExceptionDao.delete(dingyueListRuntimeExceptionDao.queryForAll());
        dingyueListRuntimeExceptionDao.create(columnsToSave);

        if (dingyueLanmuSeted) {

            //获取最新的栏目列表
            final List<Dingyue_list_xhn> displayedColumns = loadDisplayColumns(context);
            // These reads run after the rewrite, so they see the new rows.
            int columnStartOrder = SharedPreferencesTools.getColumStartOrder();

            //遍历最新的栏目列表，然后比较两个位置
            for (Dingyue_list_xhn modifyColumn : updateColumns) {
                for (int i = 0; i < displayedColumns.size(); i++) {
                    // The target slot is dingyueOrders minus the start order, so start 3 and
                    // dingyueOrders 6 give slot 3; slots outside 1 to size-1 are left alone.
                    Dingyue_list_xhn displayedColumn = displayedColumns.get(i);
                    //计算出新的位置的准确index
                    int index = displayedColumn.getDingyueOrders() - columnStartOrder;
                    //在新的位置范围类，并且是相同的栏目， 比较两个位置
                    if (index > 0 && index < displayedColumns.size() && modifyColumn.getMenuId().equals(displayedColumn.getMenuId())) {
                        // 找到栏目变换位置的定位
                        if (i != index) {
                            // Removing first shifts later items down, so a slot past the shortened
                            // list appends to the end instead.
                            displayedColumns.remove(i);
                            // 将栏目添加至正确位置
                            if (displayedColumns.size() > index) {
                                displayedColumns.add(index, displayedColumn);
                            } else {
                                displayedColumns.add(displayedColumn);
                            }
                            // Each modified column is moved at most once.
                            break;
                        }
                    }
                }
            }

            // Renumbers the rearranged list contiguously from the start order and writes every row
            // back.
            updateColumnOrder(context, displayedColumns, null);
        }

        // 重置状态
        if (NewsDBHelper.needRestoreColumns) {
            NewsDBHelper.needRestoreColumns = false;
        }
        // 有新栏目时发送通知
        if (isNewFlag) {
            // Sent once per sync, however many new columns appeared.
            RxBus.getInstance().post(new ShowNewColumnEvent());
        }
        if (noRefreshCallbackInterface != null) {
            // Receives the server bean whether or not any row changed.
            noRefreshCallbackInterface.onSuccess(dingyueListBean);
        }
    }

    /**
     * 保存栏目数据
     * 1. 如果需要新增 isNew状态; 2. 更新所有栏目类型 保存到本地;
     *
     * @param context
     * @param dingyueListBean            网络请求回来的数据
     * @param noRefreshCallbackInterface 回调
     */
    public static void saveDingyueList(final Context context, final DingyueListBean dingyueListBean, NoRefreshCallbackInterface noRefreshCallbackInterface) {
        // Takes a raw callback type and passes everything straight to syncDingyueList.
        syncDingyueList(context, dingyueListBean, noRefreshCallbackInterface);
    }


    /**
     * Copies one server channel into a new row, with type set to its category name; a missing
     * image or isArea keeps the row's own value, a missing defult becomes 0, and selection and
     * dingyueOrders are left for the caller.
     */
    public static Dingyue_list_xhn buildColumn(DingyueListBean.Channel column, String type) {
        Dingyue_list_xhn newColumn = new Dingyue_list_xhn();
        newColumn.setMenuId(column.menu_id);
        newColumn.setClassId(column.classid);
        newColumn.setTitle(column.title);
        newColumn.setLbo(column.lbo);
        if (!TextUtils.isEmpty(column.image)) {
            newColumn.setImage(column.image);
        }
        newColumn.setOrders(column.orders);
        newColumn.setFlag(column.flag);
        if (column.defult != null) {
            newColumn.setDefult(column.defult);
        } else {
            newColumn.setDefult(0);
        }
        // 栏目分类名称
        newColumn.setType(type);
        if (column.isArea != null) {
            newColumn.setIsArea(column.isArea);
        }
        newColumn.setClassType(column.class_type);
        newColumn.setUrl(column.url);
        newColumn.setAreaId(column.areaId);
        newColumn.setAreaName(column.area_name);
        newColumn.setMenuIconNormal(column.menu_icon_normal);
        newColumn.setMenuIconSelected(column.menu_icon_selected);
        return newColumn;
    }

    /**
     * Writes modifiedColumns in list order with dingyue_orders numbered from the stored start
     * order, so start 3 and three columns give 3, 4, 5, then saves unselectedColumns unchanged.
     * With a null or empty first list nothing is written, not even unselectedColumns, and the
     * arranged flag is not set.
     */
    public static void updateColumnOrder(Context context, List<Dingyue_list_xhn> modifiedColumns, List<Dingyue_list_xhn> unselectedColumns) {
        if (modifiedColumns != null && modifiedColumns.size() > 0) {
            RuntimeExceptionDao<Dingyue_list_xhn, String> dingyueListRuntimeExceptionDao = NewsDBHelper.getInstance(context).getDao(Dingyue_list_xhn.class);
            int columnStartOrder = SharedPreferencesTools.getColumStartOrder();

            for (int i = 0; i < modifiedColumns.size(); i++) {
                final Dingyue_list_xhn modifiedColumn = modifiedColumns.get(i);
                modifiedColumn.setDingyueOrders(columnStartOrder);
                dingyueListRuntimeExceptionDao.update(modifiedColumn);
                columnStartOrder++;
            }

            //保存其余栏目的修改
            if (unselectedColumns != null) {
                for (int i = 0; i < unselectedColumns.size(); i++) {
                    final Dingyue_list_xhn modifiedColumn = unselectedColumns.get(i);
                    dingyueListRuntimeExceptionDao.update(modifiedColumn);
                }
            }

            SharedPreferencesTools.setLanmuSeted();
        }
    }

    /**
     * 更新一个栏目的调改状态
     * 返回如果是-1,则失败
     *
     * @param context
     * @param column
     * @return
     */
    public static int updateColumn(Context context, Dingyue_list_xhn column) {
        // Deselecting is refused with -1 while exactly five columns are shown.
        if (column.getNoLogin() == 0 && loadDisplayColumns(context).size() == 5) {
            return -1;
        }
        RuntimeExceptionDao<Dingyue_list_xhn, String> dingyueListRuntimeExceptionDao = NewsDBHelper.getInstance(context).getDao(Dingyue_list_xhn.class);
        //如果是选中一个，那么他的位置应该定位到选中列表的最后
        if (column.getNoLogin() == 1) {
            try {
                // A newly chosen column goes after the highest dingyue_orders among chosen
                // non-fixed columns, so a highest of 7 gives 8; when none are chosen, it keeps its
                // own value.
                List<Dingyue_list_xhn> lastSelected = dingyueListRuntimeExceptionDao.queryBuilder().limit(1L).orderBy("dingyue_orders", false).where().eq("noLogin", 1).and().eq("flag", 0).query();
                if (lastSelected != null && lastSelected.size() > 0) {
                    column.setDingyueOrders(lastSelected.get(0).getDingyueOrders() + 1);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // Marks the columns as arranged, which makes later syncs keep user choices; the DAO's
        // update count is returned.
        SharedPreferencesTools.setLanmuSeted();
        return dingyueListRuntimeExceptionDao.update(column);
    }


    /**
     * 先从本地加载栏目，再请求服务器更新
     *
     * @param context
     * @param callback
     * @return
     */
    public ArrayList<Dingyue_list_xhn> loadColumns(final Context context, final NoRefreshCallbackInterface<BaseBean> callback) {
        // The local list is returned at once; the request does not change it, and the server
        // result reaches the caller only through the callback, after syncDingyueList has rewritten
        // the table.
        final ArrayList<Dingyue_list_xhn> localColumns = loadDisplayColumns(context);


        if (BaseApplication.sIsXinhunan) {
            final Map<String, String> params = XhnRmtApi.getBaseParams();
            if (EnvironmentActivity.isTestEnvironment()) {
                // In the test environment, all=1 is added to the request parameters.
                params.put("all", "1");
            }
            Observable observable = XhnRmtApi.getService(XhnRmtApiInterface.class).getDingyueList(params);
            // A null observable means no request is sent and no callback is called.
            if (observable != null) {
                observable.subscribe(new BaseObserver(null, new MvvmNetworkObserver<DingyueListBeanForRmt>() {
                    @Override
                    public void onSuccess(DingyueListBeanForRmt dingyueListBeanForRmt, boolean isRetry) {
                        saveDingyueList(context, dingyueListBeanForRmt.data, callback);
                        if (callback != null) {
                            // onFinish comes after saving and after onSuccess.
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onFailure(ResponseThrowable e) {
                        if (callback != null) {
                            // The failure code and message are wrapped in a BaseBean, and onFinish
                            // follows on this path too.
                            callback.onFailure(new BaseBean(e.code, 0, e.getMessage()));
                        }
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }
                }));
            }

        }
        return localColumns;
    }

}
