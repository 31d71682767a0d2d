/*
 * Declares a scanning contract: start a scan, then handle its result string.
 */
package cn.com.elrotor.mobile.common.router.scan

import android.content.Context

interface IScanService {

    fun startScan(context: Context?, isJS: Boolean?)

    fun handleScanResult(context: Context?, result: String?)

}
