/*
 * Loads one channel's news from the cloud news API, page by page, and turns each response into
 * list view models. load requests the base model's current pageNumber through an Rx observer.
 * onSuccess parses the nested list into News_list rows and converts them with
 * NewsListConverterUtil. onFailure hands only the message to loadFail.
 */
package com.evnedor.wxhn.newslist.home.models

import android.annotation.SuppressLint
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import com.evnedor.wxhn.newslist.home.api.QxrmtApiInterface
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil

/** 一个栏目的新闻，一页一页地加载。 */
class NewsListModel(
    iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    private val classId: String
) : MvvmBaseModel<NewsListBean, List<BaseViewModel>>(
    false, null, null, iBaseModelListener = iBaseModelListener
) {
    override fun onSuccess(data: NewsListBean, isFromCache: Boolean) {
        // The nested data may be null, and parseNewsList receives that null unchanged.
        val news = News_list.parseNewsList(data.data?.data, classId, false)
        // The raw bean and the converted list are passed on together, along with isFromCache.
        notifyResultToListener(data, NewsListConverterUtil.convertNewsListToBaseViewModel(news), isFromCache)
    }

    @SuppressLint("CheckResult")
    override suspend fun load() {
        // this model is passed as both arguments of BaseObserver. pageNumber is sent as a string.
        // A null sAppId leaves appid out of the query, because Retrofit skips null query values.
        ApixhncloudApi.getService(QxrmtApiInterface::class.java)
            .getNewsList(BaseApplication.sAppId, pageNumber.toString(), classId)
            .subscribe(BaseObserver<NewsListBean>(this, this))
    }

    /**
     * Only the message is passed on, not the throwable.
     */
    override fun onFailure(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
