/*
 * Registers a list drawer for date headers with AutoService, keyed by the header view model's
 * class name. It draws the date as small grey text with 12 dp padding at the sides and 6 dp above
 * and below.
 */
package com.evnedor.wxhn.newslist.home.views.stickyheader

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

/** 列表中一组新闻的日期头。 */
@AutoService(INewsListComposableService::class)
class StickyHeaderFor24HourHotNewsComposable : INewsListComposableService<StickyHeaderFor24HourHotNewsViewModel> {
    override val type: String
        get() = StickyHeaderFor24HourHotNewsViewModel::class.java.name

    override fun getContent(): @Composable (StickyHeaderFor24HourHotNewsViewModel) -> Unit = {
        VocText(it.date ?: "", Modifier.padding(horizontal = 12.dp, vertical = 6.dp), color = Color(0xFF666666), fontSize = 13.sp)
    }

    /**
     * Light grey, as the packed bits of the Color's value in a Long, unlike the white the item
     * drawers return.
     */
    override fun getTimeLineColor(): Long = Color(0xFFF5F5F5).value.toLong()
}
