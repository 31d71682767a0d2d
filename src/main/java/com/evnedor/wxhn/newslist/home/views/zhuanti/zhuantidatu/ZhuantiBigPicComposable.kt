/*
 * Registers through AutoService a news-list service that pairs ZhuantiBigPicViewModel items, keyed
 * by that class's full name, with a stored lambda rendering ZhuantiBigPic.
 */
package com.evnedor.wxhn.newslist.home.views.zhuanti.zhuantidatu

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService

import com.google.auto.service.AutoService

/**
 * 专题->大图模板
 */
@AutoService(INewsListComposableService::class)
class ZhuantiBigPicComposable: INewsListComposableService<ZhuantiBigPicViewModel> {
    override val type: String
        get() = ZhuantiBigPicViewModel::class.java.name //与底层模型对应
    /**
     * Held in a field, so getContent hands out one lambda per instance.
     */
    private val bigPicContent: @Composable (ZhuantiBigPicViewModel) -> Unit = { viewModel ->
        ZhuantiBigPic(viewModel)
    }
    /**
     * Transparent color, with its packed ULong value converted to Long.
     */
    override fun getTimeLineColor(): Long = Color.Transparent.value.toLong()
    override fun getContent() = bigPicContent //对应的ui的方法
}
