package cn.com.elrotor.mobile.xhnnews.api.xhnrmt

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.loginutil.bean.PersonalFollowBeanForRmt
import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.QuestionDetailBean
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans.XinHuNanHaoFocusListBean
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans.XinHuNanHaoGroupsBean
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans.XinHuNanHaoIsFocusBean
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.xhnhaofragment.XhnHaoSearchResultBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** 新闻模块的协程接口（XhnRmtApi）；媒体号的请求带 XhnRmtApi.getBaseParams()。 */
interface XhnRmtKotlinApiInterface {
    /** 一条记者问答的详情 */
    @GET("api/question/detail")
    suspend fun getQuestionDetail(@Query("appid") appId: String, @Query("ask_id") askId: String): NetworkResponse<QuestionDetailBean, BaseBean>
    /** The account groups: first-level groups with their child groups. */
    @GET("api/xhnh/{version}/groups")
    suspend fun getGroups(@Path("version") version: String, @QueryMap params: Map<String, String>): NetworkResponse<XinHuNanHaoGroupsBean, BaseBean>
    /** One page of a group's accounts: group_key, page, order. */
    @GET("api/xhnh/{version}/accounts")
    suspend fun getAccounts(@Path("version") version: String, @QueryMap params: Map<String, String>): NetworkResponse<XinHuNanHaoFocusListBean, BaseBean>
    /** One page of the accounts whose name holds the keyword: keyword, page. */
    @GET("api/xhnh/{version}/search")
    suspend fun search(@Path("version") version: String, @QueryMap params: Map<String, String>): NetworkResponse<XhnHaoSearchResultBean, BaseBean>
    /** One page of the accounts the user follows: page. */
    @GET("api/xhnh/{version}/focus/list")
    suspend fun getFocusList(@Path("version") version: String, @QueryMap params: Map<String, String>): NetworkResponse<PersonalFollowBeanForRmt, BaseBean>
    /** Follows (is_focus 1) or unfollows (0) the account account_id. */
    @FormUrlEncoded
    @POST("api/xhnh/{version}/focus")
    suspend fun focus(@Path("version") version: String, @FieldMap params: Map<String, String>): NetworkResponse<XinHuNanHaoIsFocusBean, BaseBean>
}
