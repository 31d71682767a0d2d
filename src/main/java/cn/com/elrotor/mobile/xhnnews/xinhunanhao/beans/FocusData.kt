package cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans

import com.squareup.moshi.JsonClass

/** An account's focus state after a focus or unfocus (1 focused); read by [FocusDataJsonAdapter]. */
@JsonClass(generateAdapter = true)
data class FocusData(val is_focus: Int? = 0)
