/*
 * Loads one page of an account's news list through the Rx API and reports it as view models. load
 * subscribes a BaseObserver built with this model. onSuccess turns the response into converted
 * items and onFailure passes the error message to loadFail. Unlike the media list, no date headers
 * are added.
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
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import com.evnedor.wxhn.newslist.home.api.QxrmtApiInterface
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil

/**
 * 教育号新闻列表
 */
class JiaoYuHaoNewsListModel(
    iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    mAccountId: String
) : MvvmBaseModel<NewsListBean, List<BaseViewModel>>(
    true, null, null, iBaseModelListener = iBaseModelListener
) {
    private val listener: IBaseModelListener<List<BaseViewModel>>
    private val accountId: String

    init {
        this.listener = iBaseModelListener
        this.accountId = mAccountId
    }

    override fun onSuccess(data: NewsListBean, isFromCache: Boolean) {
        // The list comes from data.data?.data and is parsed without an account id; the converted
        // items are passed on unchanged with the cache flag.
        val value = NewsListConverterUtil.convertNewsListToBaseViewModel(News_list.parseNewsList(data.data?.data))
        notifyResultToListener(data, value, isFromCache)
    }

    @SuppressLint("CheckResult")
    override suspend fun load() {
        // The request sends the app id, the current page number as a string, and accountId.
        ApixhncloudApi.getService(QxrmtApiInterface::class.java).getNewsList(
            BaseApplication.sAppId, pageNumber.toString(), accountId
        ).subscribe(BaseObserver<NewsListBean>(this, this))
    }

    override fun onFailure(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
