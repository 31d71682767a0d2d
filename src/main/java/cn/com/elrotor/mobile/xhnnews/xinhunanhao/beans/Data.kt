package cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans

import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XinHuNanHaoRecommendItem
import com.squareup.moshi.JsonClass

/** A page of accounts; read by [DataJsonAdapter]. */
@JsonClass(generateAdapter = true)
data class Data(val data: List<XinHuNanHaoRecommendItem>?)
