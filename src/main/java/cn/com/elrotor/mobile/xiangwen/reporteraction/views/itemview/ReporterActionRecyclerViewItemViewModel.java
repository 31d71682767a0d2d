package cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/** One reporter Q&A row: the question's id, type, page and title. */
public class ReporterActionRecyclerViewItemViewModel extends BaseViewModel {
    public String id;
    public String type;
    public String url;
    public String title;
}
