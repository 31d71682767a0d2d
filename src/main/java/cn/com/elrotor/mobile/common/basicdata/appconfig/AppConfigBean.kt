/*
 * Response wrapper of the app config call; the config itself sits in data.
 */
package cn.com.elrotor.mobile.common.basicdata.appconfig

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.common.beans.AppConfigData

class AppConfigBean : BaseBean() {
    var data: AppConfigData? = null
}
