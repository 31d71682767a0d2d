/*
 * Base for one piece of points data. Each subclass passes a lambda that picks a
 * UserGrowApiInterface call; refresh() runs it on the service with the common params and
 * subscribes this object as the observer. On success the response's map replaces data, and on
 * failure nothing changes.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow

import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi
import io.reactivex.Observable

/**
 * 一项积分数据：refresh() 从用户增长接口取回并保存在 data，失败时保留上次的数据
 */
abstract class UserGrowInfo(
    private val request: UserGrowApiInterface.(params: Map<String, String>) -> Observable<UserGrowBean>
) : MvvmNetworkObserver<UserGrowBean> {
    var data: Map<String, Any?>? = null
        private set

    fun refresh() {
        TuiGuangApi.getService(UserGrowApiInterface::class.java).request(TuiGuangApi.getCommonParams())
            .subscribe(BaseObserver(null, this))
    }

    override fun onSuccess(bean: UserGrowBean, isFromCache: Boolean) {
        // Replaced with whatever the response holds, which may be null.
        data = bean.data
    }

    override fun onFailure(e: ResponseThrowable) {
    }
}
