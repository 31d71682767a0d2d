/*
 * Loads the detail of one question, identified by askId, and hands it to the listener as a list
 * holding at most one item. load() calls the service with the app id and askId. A Success body
 * goes to onSuccess, and each error kind goes to loadFail with a message. onSuccess copies the
 * fields of bean.data into a new item, turning null strings into "". It then passes the bean and
 * the list to notifyResultToListener.
 */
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

    override fun onSuccess(bean: QuestionDetailBean, isFromCache: Boolean) {
        val viewModels = ArrayList<QuestionDetailViewModel>()
        // When data is null the listener is still called, but with an empty list.
        if (bean.data != null) {
            viewModels.add(QuestionDetailViewModel().apply {
                setId(bean.data!!.id ?: "")
                setContent(bean.data!!.content ?: "")
                setTid(bean.data!!.tid ?: "")
                setUrl(bean.data!!.url ?: "")
                setAvatar(bean.data!!.avatar ?: "")
                setNickname(bean.data!!.nickname ?: "")
                setTitle(bean.data!!.title ?: "")
                // Images and comments are added only when present and non-empty, so a null list
                // leaves the item's own collection as it was.
                if (bean.data!!.images != null && bean.data!!.images!!.isNotEmpty()) {
                    images.addAll(bean.data!!.images!!)
                }
                setLocation(bean.data!!.location ?: "")
                setCreateTime(bean.data!!.createTime ?: "")
                // Unlike the string fields, reporter and status are copied as they are and may
                // stay null.
                reporter = bean.data!!.reporter
                status = bean.data!!.status
                if (bean.data!!.comments != null && bean.data!!.comments!!.isNotEmpty()) {
                    comments.addAll(bean.data!!.comments!!)
                }
            })
        }
        notifyResultToListener(bean, viewModels, isFromCache)
    }

    override suspend fun load() {
        when (val response = XhnRmtApi.getService(XhnRmtKotlinApiInterface::class.java)
            .getQuestionDetail(ComposeBaseApplication.instance!!.getAppId(), askId)) {
            is NetworkResponse.ApiError -> {
                loadFail(response.body.toString())
            }
            is NetworkResponse.NetworkError -> {
                // Network and unknown errors pass the exception message, which may be null.
                loadFail(response.error.message)
            }
            is NetworkResponse.Success -> {
                // isFromCache is false because this body comes straight from the network call.
                onSuccess(response.body, false)
            }
            is NetworkResponse.UnknownError -> {
                loadFail(response.error.message)
            }
        }
    }

    override fun onFailure(e: ResponseThrowable) = loadFail(e.message)
}
