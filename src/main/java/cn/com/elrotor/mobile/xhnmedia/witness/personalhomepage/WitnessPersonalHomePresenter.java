/*
 * Fetches a column's video list page by page and reports it to a view through IWitnessHomeView.
 * refreshData and refreshDataFrom set the loading flag and ask the video model for a first page;
 * loadMore asks for the next page without touching the flag. The model answers through onSuccess
 * and onFailure, where the flag decides whether items is replaced or appended to and which error
 * the view shows, and is then cleared. The items list is shared with the view's adapter, and a
 * separate observer fills the tag list from channel data.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage;

import android.text.TextUtils;

import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.ChannelListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.home.models.WitnessChannelListModel;
import cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.model.WitnessPersonalVideoListModel;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

import java.util.ArrayList;
import java.util.List;

public class WitnessPersonalHomePresenter extends BasePresenter<WitnessPersonalHomePresenter.IWitnessHomeView> implements
        MvvmNetworkObserver {
    public List<BaseViewModel> items;
    public WitnessPersonalVideoListModel videoListModel;
    public ArrayList<Tag> tags;
    public String classId = "0";
    public String order = "0";
    public String userId = "0";
    public static final String DEFAULT_CHANNEL_ID = "3018";
    public WitnessChannelListModel channelListModel;

    /**
     * Null or blank ids keep the "0" defaults, e.g. (null, "12") leaves userId "0" and sets
     * classId "12". channelListObserver is already set here because field initializers run before
     * the constructor body, even though it is declared further down.
     */
    public WitnessPersonalHomePresenter(String userId, String classId) {
        items = new ArrayList<>();
        tags = new ArrayList<>();
        videoListModel = new WitnessPersonalVideoListModel(this);
        channelListModel = new WitnessChannelListModel(channelListObserver);
        loading = false;

        if (userId != null && !TextUtils.isEmpty(userId))
            this.userId = userId;

        if (classId != null && !TextUtils.isEmpty(classId))
            this.classId = classId;
        else {
            if (userId != null && !TextUtils.isEmpty(userId)) {

            } else {
                if (classId != null) {
                    if (!TextUtils.isEmpty(classId)) {

                    }
                }
            }
        }
    }

    public boolean loading;
    /**
     * Tags are replaced only when the channel data has entries, so an empty response keeps the old
     * tags; the view is still told channels loaded whenever the response itself is non-null.
     */
    public MvvmNetworkObserver channelListObserver = new MvvmNetworkObserver<ChannelListBean>() {

        @Override
        public void onSuccess(ChannelListBean data, boolean isEmpty) {
            if (data != null) {
                if (data.data != null && data.data.size() > 0) {
                    tags.clear();
                    for (ChannelListBean.Datum datum : data.data) {
                        Tag tag = new Tag();
                        tag.id = datum.id;
                        tag.name = datum.name;
                        tags.add(tag);
                    }
                }
                if (view != null) {
                    view.onChannelsLoaded();
                }
            }
        }

        @Override
        public void onFailure(final ResponseThrowable error) {

        }
    };

    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * With items already shown the error stays inline: a set loading flag means a refresh was in
     * flight, otherwise it was a load-more. With no items the view shows a full error instead.
     */
    public final void showRequestError(String msg) {
        if (view != null) {
            if (items != null && items.size() != 0) {
                if (loading) {
                    view.showLoadMoreError(msg);
                } else {
                    view.showRefreshError(msg);
                }
            } else {
                view.showError(msg);
            }
        }
    }

    public final void showListState(boolean hasNext) {
        if (items == null || items.size() == 0) {
            if (view != null)
                view.showEmpty();
        }
        // This branch needs items, so an empty list never also reports no more data.
        if ((items != null) && (items.size() > 0)) {
            if (!hasNext && view != null)
                view.showNoMoreData();
        }
    }

    @Override
    public void onSuccess(final Object data, final boolean hasNext) {
        // A refresh, or a pending cache result, replaces the list; a load-more leaves it and
        // appends.
        if (loading || isUseCacheData) {
            items.clear();
            isUseCacheData = false;
        }
        if (data instanceof List) {
            if (view != null) {
                // Items are added only while a view is attached, so a result arriving after detach
                // is dropped.
                items.addAll((List<? extends BaseViewModel>) data);
                view.showVideoList(items);
            }
        }
        // Whether more exists is judged from this page's size, not from hasNext: with 10 items
        // shown, an empty page gives showNoMoreData and a page of 5 gives nothing; with no items
        // an empty page gives showEmpty.
        showListState(data instanceof List && ((List) data).size() > 0);
        // Cleared only after the replace-or-append decision above has used it.
        loading = false;
    }

    @Override
    public void onFailure(final ResponseThrowable error) {
        showRequestError(error.getMessage());
        loading = false;
    }

    public void unbindBus() {
        unBindRxBus();
    }

    public void changeClassId(String newClassId) {
        classId = newClassId;
        refreshData();
    }

    public void toggleOrder() {
        // Anything other than "0" becomes "0"; order "1" goes with the most_hot label and "0" with
        // most_latest. Either way the list reloads from the top.
        if ("0".equalsIgnoreCase(order)) {
            order = "1";
            if (view != null)
                view.showSortLabel(R.string.most_hot);
        } else {
            order = "0";
            if (view != null)
                view.showSortLabel(R.string.most_latest);
        }
        refreshData();
    }

    public void stopVideos() {
        for (BaseViewModel baseViewModel : items) {
            if (baseViewModel instanceof WitnessVideoViewModel)
                ((WitnessVideoViewModel) baseViewModel).stopVideo();
        }
    }

    public void refreshData() {
        // A refresh already in flight makes this a no-op. view is used without a null check, so a
        // view must be attached.
        if (!loading) {
            view.showLoading(true);
            loading = true;
            videoListModel.refresh(classId, order);
        }
    }

    public void refreshDataFrom(String rTime) {
        if (!loading) {
            view.showLoading(true);
            loading = true;
            videoListModel.refreshFrom(classId, order, rTime);
        }
    }

    public String getClassId() {
        return this.classId;
    }

    public String getOrder() {
        return this.order;
    }

    public int getPage() {
        return videoListModel.getPage();
    }

    public String getRTime() {
        return videoListModel.getRTime();
    }

    public ArrayList<Tag> getTags() {
        return tags;
    }

    /**
     * Returns the live list itself; the adapter built from it sees every change onSuccess makes.
     */
    public List<BaseViewModel> getItems() {
        return items;
    }

    public ArrayList<Witness> getVideos() {
        return videoListModel.getVideos();
    }

    public void loadMore() {
        // Leaves loading unset, so the result is appended and a failure takes the not-loading
        // error path.
        videoListModel.loadMore();
    }

    public void reloadVideos() {
        videoListModel.reload();
    }

    public static class Tag {
        public String id;
        public String name;

        public Tag() {
        }
    }

    /**
     * Callbacks the presenter uses to push list results, errors, sort labels and channel updates
     * to the screen.
     */
    public interface IWitnessHomeView extends BaseViewInterface {
        void showNoLogin();

        void showSortLabel(int id);

        void showLoadMoreError(String msg);

        void showNoMoreData();

        void showRefreshError(String message);

        void showError(String errMsg);

        void showEmpty();

        void showVideoList(List<BaseViewModel> videos);

        void onChannelsLoaded();

        void onItemClicked(BaseViewModel channelBean);
    }
}
