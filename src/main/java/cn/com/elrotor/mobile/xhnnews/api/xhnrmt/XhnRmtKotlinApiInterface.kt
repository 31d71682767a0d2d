package cn.com.elrotor.mobile.xhnnews.api.xhnrmt

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.QuestionDetailBean
import retrofit2.http.GET
import retrofit2.http.Query

/** 新闻模块的协程接口（XhnRmtApi）。 */
interface XhnRmtKotlinApiInterface {
    /** 一条记者问答的详情 */
    @GET("api/question/detail")
    suspend fun getQuestionDetail(@Query("appid") appId: String, @Query("ask_id") askId: String): NetworkResponse<QuestionDetailBean, BaseBean>
}
