/*
 * Holds the screen state for one question's detail. createModel builds a QuestionDetailModel for
 * askId and registers this object as its listener. When loading finishes, onLoadFinish stores the
 * first item in detailState for Compose to read.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult

class QuestionDetailViewModel(private val askId: String) :
    MvvmBaseComposableModel<List<cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.QuestionDetailViewModel?>>() {

    val detailState: MutableState<cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.QuestionDetailViewModel?> =
        mutableStateOf(null)

    override fun createModel(): QuestionDetailModel {
        return QuestionDetailModel(
            askId,
            this as IBaseModelListener<List<cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.QuestionDetailViewModel?>?>
        )
    }

    /**
     * Falls back to 本站记者 if nothing has loaded yet, or if the reporter or its name is null.
     */
    fun getReporterName(): String {
        detailState.value?.let {
            return it.reporter?.name ?: "本站记者"
        } ?: kotlin.run {
            return "本站记者"
        }
    }

    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        data: List<cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.QuestionDetailViewModel?>?,
        vararg pagingResult: PagingResult?,
    ) {
        super.onLoadFinish(model, data, *pagingResult)
        // Null or empty data sets detailState to null, which clears any earlier detail.
        detailState.value = data?.firstOrNull()
    }
}
