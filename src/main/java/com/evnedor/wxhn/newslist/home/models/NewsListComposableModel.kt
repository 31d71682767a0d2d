package com.evnedor.wxhn.newslist.home.models

import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.router.newslist.NewsListStringType
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.JiaoYuHaoMediaListModel
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.JiaoYuHaoNewsListModel

/** The state of one news list on screen: the media accounts' recommended page or one account's news by its type, else one channel. */
class NewsListComposableModel(private val classId: String, private val type: String? = null) : MvvmBaseComposableModel<List<BaseViewModel>>() {
    override fun createModel(): MvvmBaseModel<*, *> = when (type) {
        NewsListStringType.XHNH_RECOMMEND_PAGE.value, NewsListStringType.JYH_RECOMMEND_PAGE.value -> JiaoYuHaoMediaListModel(this, classId)
        NewsListStringType.XIN_HU_NAN_HAO_PERSONAL_PAGE_LIST.value -> JiaoYuHaoNewsListModel(this, classId)
        else -> NewsListModel(this, classId)
    }
}
