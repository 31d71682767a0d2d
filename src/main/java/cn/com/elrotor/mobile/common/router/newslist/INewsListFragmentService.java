/*
 * Contract the news-list component offers to other modules. It has factories for list and favorite
 * fragments, builders that turn database rows into view models, and adapters over those models, so
 * a caller can build models first and then wrap them in an adapter. The remaining void methods are
 * commands with no result, such as refresh, reload, release, title, category and channel updates,
 * and the "more" actions.
 */
package cn.com.elrotor.mobile.common.router.newslist;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_data;

import java.util.List;

public interface INewsListFragmentService {

    /**
     * All arguments are positional and several adjacent Strings share a type, so swapping api,
     * keyword, cateid or url compiles silently; newFragmentFromParams takes one NewsListParams
     * object instead.
     */
    Fragment newNewsListFragment(String api, String keyword, String cateid, int type, String url, boolean isLive, boolean showSpeech, int cat_id, boolean showMp3, String group, String sourceEvent);

    RecyclerView.Adapter createAdapterWithTitle(List<BaseViewModel> viewModels, String title);

    List<BaseViewModel> buildZhuantiViewModels(List<Zhuanti_data> items, String path);

    List<BaseViewModel> buildNewsViewModels(List<News_list> items);

    void release();

    void refresh();

    void reload();

    Fragment newFavoriteFragment(boolean isFastnewsCls);

    Fragment newFragmentFromParams(NewsListParams params);

    void updateTitle(String title, String description);

    RecyclerView.Adapter createAdapter(List<BaseViewModel> viewModels);

    void setCategory(String category);

    void setChannel(String channel, String channelName);

    void onDestroyView();

    /** 打开标题对应的"更多"列表，jumpId 是要打开的栏目 */
    void showMoreWithId(String title, String jumpId);

    /** 打开标题对应的"更多"列表 */
    void showMore(String title);
}
