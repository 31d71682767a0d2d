/*
 * Runs reporter Q&A searches page by page. search stores the keyword and calls refresh.
 * requestPage, the base class's hook, fetches one page from the search endpoint with the app id,
 * keyword and page number. The page's questions are copied into row view models and handed to
 * onPageLoaded, and failures go to onLoadFailed with the backend's message. Every observer is
 * created with one shared BaseModel, which onCleared destroys.
 */
package cn.com.elrotor.mobile.xiangwen.search;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi;
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface;
import cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview.ReporterActionRecyclerViewItemViewModel;

import java.util.ArrayList;
import java.util.List;

/** The reporter Q&A search: pages of the questions matching the last keyword. */
public class XiangWenSearchViewModel extends MvvmBaseViewModel<BaseViewModel> {
    /**
     * Every observer created in requestPage is given this model.
     */
    private final BaseModel requests = new BaseModel();
    /**
     * The keyword starts empty, and search maps null to "", so the keyword sent is never null.
     */
    private String keyword = "";

    public void search(String keyword) {
        this.keyword = keyword == null ? "" : keyword;
        refresh();
    }

    @Override
    protected void requestPage(int page) {
        // The keyword is read when each page is requested, so pages asked for after a new search
        // use the new keyword.
        XhnRmtApi.getService(XiangWenApiInterface.class).search(BaseApplication.sAppId, keyword, page)
                .subscribe(new NetworkObserver<XiangWenApiInterface.QuestionPage>(requests) {
                    @Override
                    public void onSuccess(XiangWenApiInterface.QuestionPage questionPage) {
                        List<BaseViewModel> rows = new ArrayList<>();
                        // A null data list gives an empty page instead of an error.
                        if (questionPage.data != null) {
                            for (XiangWenApiInterface.Question question : questionPage.data) {
                                ReporterActionRecyclerViewItemViewModel row = new ReporterActionRecyclerViewItemViewModel();
                                row.id = question.id;
                                row.type = question.type;
                                row.url = question.url;
                                row.title = question.title;
                                rows.add(row);
                            }
                        }
                        // More pages exist while page < totalpages. For example, page 2 of 3 gives
                        // true and page 3 of 3 gives false. A missing totalpages reads as 0 and
                        // gives false.
                        onPageLoaded(page, rows, page < questionPage.totalpages);
                    }

                    @Override
                    public void onFailure(BaseBean bean) {
                        onLoadFailed(bean.message);
                    }
                });
    }

    @Override
    protected void onCleared() {
        // A single call covers all requests, since each one was built on this model.
        requests.destroy();
    }
}
