/*
 * Keeps the query (classId, order, rTime) and paging state for a witness video list, and sends
 * every request through load. refresh and refreshFrom reset the query and ask for page 1, loadMore
 * asks for page + 1, and reload repeats page. onSuccess commits the requested page and clears
 * videos when that page is 1. It then appends the new items and hands the observer one
 * WitnessVideoViewModel per Witness. Failures reach the observer unchanged.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.model;

import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApiInterface;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a witness column: a refresh starts at page 1 and fixes rTime, the moment the later
 * pages are counted from; each page reaches the observer as its list of WitnessVideoViewModel.
 * getVideos() holds every video loaded since the refresh.
 */
public class WitnessPersonalVideoListModel extends BaseModel implements MvvmNetworkObserver<WitnessListBean> {
    private final MvvmNetworkObserver<List<BaseViewModel>> observer;
    private final ArrayList<Witness> videos = new ArrayList<>();
    private String classId = "0";
    private String order = "0";
    private String rTime = "";
    private int page = 1;
    /**
     * The page of the latest request. If two loads overlap, whichever answer comes back is
     * recorded as this page.
     */
    private int loadingPage = 1;

    public WitnessPersonalVideoListModel(MvvmNetworkObserver observer) {
        this.observer = observer;
    }

    public void refresh(String classId, String order) {
        // rTime is the current Unix time in whole seconds; for example, 1700000000123 ms gives
        // "1700000000".
        refreshFrom(classId, order, String.valueOf(System.currentTimeMillis() / 1000));
    }

    public void refreshFrom(String classId, String order, String rTime) {
        this.classId = classId;
        this.order = order;
        this.rTime = rTime;
        load(1);
    }

    public void loadMore() {
        load(page + 1);
    }

    /** Loads the current page again. */
    public void reload() {
        load(page);
    }

    private void load(int page) {
        loadingPage = page;
        XhnRmtApi.getService(WitnessApiInterface.class)
                .getVideoList(XhnRmtApi.getBaseParams(), classId, order, page, rTime)
                .subscribe(new BaseObserver<>(null, this));
    }

    @Override
    public void onSuccess(WitnessListBean bean, boolean isFromCache) {
        // Only a success moves page, so after a failed loadMore another loadMore asks for the same
        // page number again.
        page = loadingPage;
        if (page == 1) {
            videos.clear();
        }
        List<BaseViewModel> items = new ArrayList<>();
        if (bean.data != null) {
            for (Witness witness : bean.data) {
                videos.add(witness);
                items.add(new WitnessVideoViewModel(witness));
            }
        }
        // The second argument is true only if this page held at least one video; a null or empty
        // data list sends false.
        observer.onSuccess(items, !items.isEmpty());
    }

    @Override
    public void onFailure(ResponseThrowable e) {
        observer.onFailure(e);
    }

    public int getPage() {
        return page;
    }

    public String getRTime() {
        return rTime;
    }

    public ArrayList<Witness> getVideos() {
        return videos;
    }
}
