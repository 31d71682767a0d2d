package cn.com.elrotor.mobile.xhnnews.reporterquestion.detail

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.QuestionDetailBean
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.QuestionDetailViewModel

class QuestionDetailModel(
    private val askId: String,
    iBaseModelListener: IBaseModelListener<List<QuestionDetailViewModel?>?>,
) : MvvmBaseModel<QuestionDetailBean, List<QuestionDetailViewModel?>>(
    false, "", null, iBaseModelListener = iBaseModelListener) {

    /**
     * Builds at most one item. If data is null the list stays empty, but listeners are still
     * notified below.
     */
    override fun onSuccess(t: QuestionDetailBean, isFromCache: Boolean) {
        val viewModels = ArrayList<QuestionDetailViewModel>()
        if (t.data != null) {
            viewModels.add(QuestionDetailViewModel().apply {
                // Missing text fields become empty strings, so the item never holds null text.
                setId(t.data!!.id ?: "")
                setContent(t.data!!.content ?: "")
                setTid(t.data!!.tid ?: "")
                setUrl(t.data!!.url ?: "")
                setAvatar(t.data!!.avatar ?: "")
                setNickname(t.data!!.nickname ?: "")
                setTitle(t.data!!.title ?: "")
                // Images and comments are appended only when present and non-empty; otherwise the
                // item's lists are left as they are.
                if (t.data!!.images != null && t.data!!.images!!.isNotEmpty()) {
                    images.addAll(t.data!!.images!!)
                }
                setLocation(t.data!!.location ?: "")
                setCreateTime(t.data!!.createTime ?: "")
                // Reporter and status are copied as they are and may be null.
                reporter = t.data!!.reporter
                status = t.data!!.status
                if (t.data!!.comments != null && t.data!!.comments!!.isNotEmpty()) {
                    comments.addAll(t.data!!.comments!!)
                }
            })
        }
        notifyResultToListener(t, viewModels, isFromCache)
    }

    override suspend fun load() {
        // Every branch ends in exactly one call, either onSuccess or loadFail. instance!! throws
        // if the application instance is null.
        when (val response = XhnRmtApi.getService(XhnRmtKotlinApiInterface::class.java)
            .getQuestionDetail(ComposeBaseApplication.instance!!.getAppId(), askId)) {
            is NetworkResponse.ApiError -> {
                // ApiError carries no exception, so the body's string form becomes the failure
                // message.
                loadFail(response.body.toString())
            }
            is NetworkResponse.NetworkError -> {
                loadFail(response.error.message)
            }
            is NetworkResponse.Success -> {
                // Results fetched here are always reported with isFromCache false.
                onSuccess(response.body, false)
            }
            is NetworkResponse.UnknownError -> {
                loadFail(response.error.message)
            }
        }
    }

    override fun onFailure(e: ResponseThrowable) = loadFail(e.message)
}
