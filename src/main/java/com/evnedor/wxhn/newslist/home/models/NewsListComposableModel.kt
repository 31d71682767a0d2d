package com.evnedor.wxhn.newslist.home.models

import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel

/** The state of one channel's news list on screen. */
class NewsListComposableModel(private val classId: String) : MvvmBaseComposableModel<List<BaseViewModel>>() {
    override fun createModel(): MvvmBaseModel<*, *> = NewsListModel(this, classId)
}
