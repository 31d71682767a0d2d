/*
 * The watch-TV entrance reply, where each list item carries only its picture URL.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean

import cn.com.elrotor.mobile.common.utils.NotProguard

/** 看电视入口 */
@NotProguard
class WatchTvEntrancePackage {
    @NotProguard
    class ListDataBean {
        var picurl: String? = null
    }
}
