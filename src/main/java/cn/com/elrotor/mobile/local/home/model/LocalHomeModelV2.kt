/*
 * Fetches the local city list over the network and passes it to a listener through the
 * MvvmBaseModel base class. load() subscribes to the local-channels request on an IO thread, using
 * a BaseObserver bound to this model, which routes the result to onSuccess or onFailure. onSuccess
 * hands the bean's data field on as the city list, and onFailure reports only the error's message.
 */
package cn.com.elrotor.mobile.local.home.model

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.local.api.LocalApiInterface
import cn.com.elrotor.mobile.local.api.beans.LocalChannelsBean
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import io.reactivex.schedulers.Schedulers

class LocalHomeModelV2(iBaseModelListener: IBaseModelListener<List<LocalChannelsBean.City>>)
    : MvvmBaseModel<LocalChannelsBean, List<LocalChannelsBean.City>>(
    isNeedCache = false
    , cachePrefKey = "xhn_local_city_pref_key"
    , iBaseModelListener = iBaseModelListener){
    override fun onSuccess(receivedData: LocalChannelsBean, isFromCache: Boolean) {
       notifyResultToListener(receivedData, receivedData.data,isFromCache)
    }

    override fun onFailure(errorHttpResponse: ResponseThrowable) {
        loadFail(errorHttpResponse.message)
    }

    override suspend fun load() {
        val api = XhnRmtApi.getService(LocalApiInterface::class.java)

        api.getLocalChannels(BaseApplication.sAppId)
            .subscribeOn(Schedulers.io())
            .subscribe(BaseObserver(this, this))
    }



}
