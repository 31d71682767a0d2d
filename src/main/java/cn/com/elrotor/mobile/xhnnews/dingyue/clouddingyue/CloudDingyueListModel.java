package cn.com.elrotor.mobile.xhnnews.dingyue.clouddingyue;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;

import cn.com.elrotor.mobile.base.model.NoRefreshCallbackInterface;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list_xhn;
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueListModel;

/**
 * The news tab's channels. The user's columns live in the Dingyue_list_xhn table that
 * DingyueListModel keeps in step with the server and DingyueActivity edits; the tab shows them as
 * Dingyue_list items, in display order.
 */
public class CloudDingyueListModel {

    /**
     * Returns the channels stored now, and asks the server for the column list; the callback hears
     * the result (onSuccess once the table is updated, or onFailure), then onFinish.
     */
    @SuppressWarnings("unchecked")
    public ArrayList<Dingyue_list> requestDingyueList(Activity activity, NoRefreshCallbackInterface callback) {
        ArrayList<Dingyue_list> cached = new ArrayList<>(getLocalDingyueList(activity));
        new DingyueListModel().loadColumns(activity.getApplicationContext(), callback);
        return cached;
    }

    /** The displayed channels: fixed ones (flag 1) by orders, then the user's choice in its order. */
    public static Collection<Dingyue_list> getLocalDingyueList(Context context) {
        ArrayList<Dingyue_list> list = new ArrayList<>();
        for (Dingyue_list_xhn column : DingyueListModel.loadDisplayColumns(context)) {
            Dingyue_list item = new Dingyue_list();
            item.setTitle(column.getTitle());
            item.setClassId(column.getClassId());
            item.setClassType(column.getClassType());
            item.setLbo(column.getLbo());
            item.setOrders(column.getOrders());
            item.setFlag(column.getFlag());
            item.setDefult(column.getDefult());
            item.setType(column.getType());
            item.setIsNew(column.getIsNew());
            item.setNoLogin(column.getNoLogin());
            item.setDingyueOrders(column.getDingyueOrders());
            list.add(item);
        }
        return list;
    }
}
