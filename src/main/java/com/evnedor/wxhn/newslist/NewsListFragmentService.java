/*
 * Registered through AutoService as the INewsListFragmentService. Fragments are made only from
 * NewsListParams: newNewsListFragment copies three arguments into the params and passes them to
 * newFragmentFromParams, which hands them to NewsListFragment. The View-system adapters, topic
 * models and favourites list throw UnsupportedOperationException, so callers must not ask this
 * service for them. refresh and reload post an event on RxBus instead of touching a fragment. The
 * setters and lifecycle calls with empty bodies keep no state here.
 */
package com.evnedor.wxhn.newslist;


import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.auto.service.AutoService;

import java.util.ArrayList;
import java.util.List;

import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams;
import cn.com.elrotor.composebase.newslist.basenewslist.events.receive.MainActivityBottomItemNewsButtonRefreshEvent;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_data;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;
import cn.com.elrotor.mobile.xhnnews.column.ColumnActivity;
import com.evnedor.wxhn.newslist.home.NewsListFragment;
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil;

/**
 * The news lists: a channel's list page (NewsListFragment over NewsCategoryFragment), its item
 * view models, and the "more" lists, which open in ColumnActivity.
 */
@AutoService(INewsListFragmentService.class)
public class NewsListFragmentService implements INewsListFragmentService {

    @Override
    public Fragment newNewsListFragment(String api, String keyword, String cateid, int type, String url, boolean isLive, boolean showSpeech, int cat_id, boolean showMp3, String group, String sourceEvent) {
        // keyword becomes the title, cateid the class id and type the list type. For example,
        // keyword Sports, cateid 12 and type 3 give a list titled Sports for class 12.
        NewsListParams params = new NewsListParams();
        params.title = keyword;
        params.classId = cateid;
        params.listType = type;
        return newFragmentFromParams(params);
    }

    /** No list adapter of the View system is drawn here; lists are Compose (NewsCategoryFragment). */
    @Override
    public RecyclerView.Adapter createAdapterWithTitle(List<BaseViewModel> viewModels, String title) {
        throw new UnsupportedOperationException("news lists are drawn by NewsCategoryFragment");
    }

    @Override
    public List<BaseViewModel> buildZhuantiViewModels(List<Zhuanti_data> items, String path) {
        throw new UnsupportedOperationException("no topic items in the news lists");
    }

    @Override
    public List<BaseViewModel> buildNewsViewModels(List<News_list> items) {
        // The rows are first parsed by News_list.parseNewsList, and the result is converted to
        // item view models.
        return NewsListConverterUtil.convertNewsListToBaseViewModel(News_list.parseNewsList(items));
    }

    @Override
    public void release() {
    }

    /** Refreshes the news list on screen. */
    @Override
    public void refresh() {
        // Every subscriber to this event refreshes; when none is registered, the post has no
        // effect.
        RxBus.getInstance().post(new MainActivityBottomItemNewsButtonRefreshEvent());
    }

    @Override
    public void reload() {
        // A reload is the same as a refresh.
        refresh();
    }

    @Override
    public Fragment newFavoriteFragment(boolean isFastnewsCls) {
        throw new UnsupportedOperationException("no favourites list here");
    }

    @Override
    public Fragment newFragmentFromParams(NewsListParams params) {
        return NewsListFragment.newInstance(params);
    }

    @Override
    public void updateTitle(String title, String description) {
    }

    @Override
    public RecyclerView.Adapter createAdapter(List<BaseViewModel> viewModels) {
        // Passes a null title to createAdapterWithTitle, so this call throws as well.
        return createAdapterWithTitle(viewModels, null);
    }

    @Override
    public void setCategory(String category) {
    }

    @Override
    public void setChannel(String channel, String channelName) {
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void showMoreWithId(String title, String jumpId) {
        // The column screen is started from the application, not from the caller's activity.
        ColumnActivity.start(BaseApplication.INSTANCE, title, jumpId);
    }

    @Override
    public void showMore(String title) {
        // The list is asked for by its title.
        ColumnActivity.start(BaseApplication.INSTANCE, title, title);
    }
}
