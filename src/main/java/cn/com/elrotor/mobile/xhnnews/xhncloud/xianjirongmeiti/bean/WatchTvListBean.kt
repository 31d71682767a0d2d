package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean

import cn.com.elrotor.mobile.common.utils.NotProguard

/** 看电视列表的一项：图片和标题 */
@NotProguard
class WatchTvListBean(var picurl: String? = null, var title: String? = null)
