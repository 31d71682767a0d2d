package cn.com.elrotor.mobile.local

import androidx.fragment.app.Fragment
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_data
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService

/** The news-list pages of the city's channels in tests (the news area's service is not in this build): empty pages. */
class TestNewsListFragmentService : INewsListFragmentService {
    override fun newFragmentFromParams(params: NewsListParams) = Fragment()
    override fun newNewsListFragment(api: String?, keyword: String?, cateid: String?, type: Int, url: String?, isLive: Boolean, showSpeech: Boolean,
                                     cat_id: Int, showMp3: Boolean, group: String?, sourceEvent: String?) = TODO()
    override fun createAdapterWithTitle(viewModels: List<BaseViewModel>?, title: String?) = TODO()
    override fun buildZhuantiViewModels(items: List<Zhuanti_data>?, path: String?) = TODO()
    override fun buildNewsViewModels(items: List<News_list>?) = TODO()
    override fun release() = TODO()
    override fun refresh() = TODO()
    override fun reload() = TODO()
    override fun newFavoriteFragment(isFastnewsCls: Boolean) = TODO()
    override fun updateTitle(title: String?, description: String?) = TODO()
    override fun createAdapter(viewModels: List<BaseViewModel>?) = TODO()
    override fun setCategory(category: String?) = TODO()
    override fun setChannel(channel: String?, channelName: String?) = TODO()
    override fun onDestroyView() = TODO()
    override fun showMoreWithId(title: String?, jumpId: String?) = TODO()
    override fun showMore(title: String?) = TODO()
}
