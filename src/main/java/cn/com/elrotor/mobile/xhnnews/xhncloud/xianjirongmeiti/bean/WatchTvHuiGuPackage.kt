/*
 * Holds a response that copies a BaseBean through its constructor, plus an optional data object
 * whose value list starts out empty.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.common.utils.NotProguard

@NotProguard
class WatchTvHuiGuPackage(baseBean: BaseBean) : BaseBean(baseBean) {
    var data: WatchTvHuiGuPackage.DataBean? = null

    @NotProguard
    class DataBean {
        var value: ArrayList<WatchTvListBean> = ArrayList()
    }
}
