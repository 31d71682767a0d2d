/*
 * Loads one page of a media news list from one of two backends and turns it into view models,
 * inserting a date header wherever the news date changes. Both paths end in
 * buildListWithDateHeaders. It keeps currentDate between calls, so a page whose first item has the
 * same date as the previous page's last item gets no duplicate header. Pages therefore have to be
 * built in order.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import android.annotation.SuppressLint
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse
import com.evnedor.wxhn.newslist.home.api.QxrmtApiInterface
import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel
import com.evnedor.wxhn.newslist.home.views.rewen.ReWenViewModel
import com.evnedor.wxhn.newslist.home.views.stickyheader.StickyHeaderFor24HourHotNewsViewModel

/**
 * 教育号媒体新闻列表，按日期插入头部
 */
class JiaoYuHaoMediaListModel(
    iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    mClassId: String
) : MvvmBaseModel<NewsListBean, List<BaseViewModel>>(
    true, null, null, iBaseModelListener = iBaseModelListener
) {
    private val listener: IBaseModelListener<List<BaseViewModel>>
    private val classId: String
    /**
     * Date of the last item of the most recently built page. The next page's first item is
     * compared with it, and it is only overwritten when a page has items.
     */
    var currentDate = ""

    init {
        this.listener = iBaseModelListener
        this.classId = mClassId
    }

    /**
     * 在列表附加头部的时间
     */
    private fun buildListWithDateHeaders(datas: List<BaseViewModel>): MutableList<BaseViewModel> {
        // Only NewsNormalViewModel items are kept, each wrapped in a ReWenViewModel with its
        // formatted date; any other item type is dropped from the result.
        val viewModels: MutableList<ReWenViewModel> = ArrayList()
        for (i in 0 until datas.size) {
            if (datas[i] is NewsNormalViewModel) {
                val reWenViewModel = ReWenViewModel()
                reWenViewModel.newsNormalViewModel = datas[i] as NewsNormalViewModel
                reWenViewModel.mDate = DateUtil.formatNewsDate((datas[i] as NewsNormalViewModel).date)
                viewModels.add(reWenViewModel)
            }
        }
        val data: MutableList<BaseViewModel> = ArrayList()
        // Example: on the first page, dates A, A, B give header A, item, item, header B, item, and
        // currentDate becomes B. A next page with B, C then gives item, header C, item.
        for (i in viewModels.indices) {
            val viewModel = viewModels[i]
            // 如果当前位于置顶位置 或者 与上一个元素的date不同， 就添加时间
            if (isFirstPage() && i == 0) {
                data.add(StickyHeaderFor24HourHotNewsViewModel(
                    viewModel.mDate
                ))
            } else if (viewModel.mDate != if (i == 0) currentDate else viewModels[i - 1].mDate) {
                data.add(StickyHeaderFor24HourHotNewsViewModel(
                    viewModel.mDate
                ))
            }
            data.add(viewModel)
        }
        if (viewModels.isNotEmpty()) {
            currentDate = viewModels[viewModels.size - 1].mDate
        }
        return data
    }

    override fun onSuccess(data: NewsListBean, isFromCache: Boolean) {
        // The raw list is parsed with classId, converted, and given date headers before being
        // passed on with the cache flag.
        val value = NewsListConverterUtil.convertNewsListToBaseViewModel(News_list.parseNewsList(data.data?.value, classId, false))
        notifyResultToListener(data, buildListWithDateHeaders(value), isFromCache)
    }

    @SuppressLint("CheckResult")
    override suspend fun load() {
        // When sIsXinhunan is false, the request goes through the Rx API with the page number and
        // a fixed "27" instead of classId. Its result is handled by the BaseObserver subscribed
        // with this model.
        if (!BaseApplication.sIsXinhunan) {
            ApixhncloudApi.getService(QxrmtApiInterface::class.java).getNewsList(BaseApplication.sAppId, pageNumber.toString(), "27")
                .subscribe(BaseObserver<NewsListBean>(this, this))
            return
        }

        // Otherwise a suspend call is made with the page number, the current time in milliseconds
        // as a string, and a fixed "1".
        val service = VocRmtApi.Companion.getService(NewsListModuleXhnRmtApiInterface::class.java)
        val response = service.getNewsList(
            pageNumber.toString(), System.currentTimeMillis().toString(),"1"
        )
        // Every failure branch passes a message, possibly null, to loadFail: the error body's text
        // for ApiError, and the exception message for the other two.
        when (response) {
            is NetworkResponse.ApiError -> {
                val data = response.body
                loadFail(data?.toString())
            }
            is NetworkResponse.NetworkError -> {
                val error = response.error
                loadFail(error?.message)
            }
            is NetworkResponse.Success -> {
                val viewModels: MutableList<BaseViewModel> = ArrayList()
                // A missing data or newsList leaves the list empty, and that empty list is still
                // reported as a result.
                if (null != response.body.data && null != response.body.data!!.newsList) {
                    val responseList = response.body.data!!.newsList!!
                    for (data in responseList) {
                        val viewModel = XhnRmtNewsListConverterUtil.convertToViewModel(data, "")
                        // Items the converter returns null for are skipped; each kept item gets
                        // its router built from the same source item.
                        if (null != viewModel) {
                            viewModel.router = XhnRmtNewsListConverterUtil.buildRouter(data)
                            viewModels.add(viewModel)
                        }
                    }
                }
                // This path has no NewsListBean, so null is passed as data and the result is
                // marked as not from cache.
                notifyResultToListener(null, buildListWithDateHeaders(viewModels), false)
            }
            is NetworkResponse.UnknownError -> {
                val error = response.error
                loadFail(error?.message)
            }
        }
    }

    override fun onFailure(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
