package cn.com.elrotor.mobile.xiangwen.search;

import cn.com.elrotor.mobile.xiangwen.reporteraction.ReporterActionRecyclerViewAdapter;

import java.util.ArrayList;

/** The search results, shown as reporter Q&A rows. */
public class XiangWenSearchRecyclerViewAdapter extends ReporterActionRecyclerViewAdapter {
    /** Empties the list. */
    public void onDestroy() {
        setItems(new ArrayList<>());
    }
}
