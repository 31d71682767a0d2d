/*
 * Serves sub-columns cache-first: loadSubColumns returns what the local ORMLite table holds,
 * sorted by the orders column, and also requests fresh data. Only a successful response replaces
 * the table, and only then does it reach the callback. saveSubColumns uses the context stored by
 * loadSubColumns, so saving depends on a prior load.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.model;

import android.content.Context;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.common.beans.subcolumn.SubColumnPackage;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.SubColumn;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SubColumnModel extends BaseModel {

    /**
     * 触发一次栏目便删除重置之前的缓存数据
     */

    /**
     * 将栏目列表数据保存数据库
     * @param subColumnList 子频道列表
     */
    private void saveSubColumns(List<SubColumn> subColumnList) {

        // A null or empty list leaves the cache untouched; otherwise all stored rows are deleted
        // before the new rows are inserted one by one, so the table mirrors the latest list.
        if (subColumnList != null && !subColumnList.isEmpty()) {
            RuntimeExceptionDao columnDao = NewsDBHelper.getInstance(context).getDao(SubColumn.class);
            columnDao.delete(columnDao.queryForAll());
            for (int i = 0; i < subColumnList.size(); i++) {
                columnDao.create(subColumnList.get(i));
            }
        }
    }

    /**
     * 加载数据库中的栏目
     * @param columnId 栏目id
     */
    public ArrayList<SubColumn> loadSubColumns(Context context,BaseCallbackInterface<SubColumnPackage> callback,String columnId) {

        // Without a context nothing is read or requested, and the caller gets null rather than an
        // empty list.
        if (context == null) {
            return null;
        }
        this.context = context;
        // 先读取本地数据
        RuntimeExceptionDao columnDao = NewsDBHelper.getInstance(context).getDao(SubColumn.class);
        ArrayList<SubColumn> cachedSubColumns = null;
        try {
            // The list exists before the query runs, so if the query throws, an empty list is
            // returned.
            cachedSubColumns = new ArrayList<>();
            cachedSubColumns.addAll(columnDao.queryBuilder().orderBy("orders", true).query());
        }catch (SQLException e){
            e.printStackTrace();
        }

        // 更新数据
        ZhengWuApi.getSubColumns(new NetworkObserver<SubColumnPackage>(this) {
            @Override
            public void onFailure(BaseBean bean) {
                callback.onFailure(new SubColumnPackage(bean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(SubColumnPackage subColumnPackage) {
                // 成功才保存数据
                saveSubColumns(subColumnPackage.datas);
                callback.onSuccess(subColumnPackage);
            }
        }, columnId);

        // This is the snapshot read before the request, not the network result, which arrives only
        // through the callback.
        return cachedSubColumns;
    }
}
