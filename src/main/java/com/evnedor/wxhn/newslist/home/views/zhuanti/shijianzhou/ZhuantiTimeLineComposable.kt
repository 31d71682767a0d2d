/*
 * Registers through AutoService a news-list service that pairs ZhuantiTimeLineViewModel items,
 * keyed by that class's full name, with a stored lambda rendering ZhuantiTimeLine.
 */
package com.evnedor.wxhn.newslist.home.views.zhuanti.shijianzhou

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService

import com.google.auto.service.AutoService

/**
 * 专题->时间轴模板
 */
@AutoService(INewsListComposableService::class)
class ZhuantiTimeLineComposable: INewsListComposableService<ZhuantiTimeLineViewModel> {
    override val type: String
        get() = ZhuantiTimeLineViewModel::class.java.name //与底层模型对应
    /**
     * Built once per instance, so every getContent call returns this same lambda.
     */
    private val timeLineContent: @Composable (ZhuantiTimeLineViewModel) -> Unit = { viewModel ->
        ZhuantiTimeLine(viewModel)
    }
    /**
     * Compose Color packs its value as a ULong, which is converted to Long here.
     */
    override fun getTimeLineColor(): Long = Color.Transparent.value.toLong()
    override fun getContent() = timeLineContent //对应的ui的方法
}
