package cn.com.elrotor.mobile.common.router.scan

import android.content.Context
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.spi.SPIInstance
import com.google.auto.service.AutoService

/**
 * Scanning needs a camera, which this host lacks, so starting a scan only says so; a scanned text
 * is opened as a web page when it is a link and shown otherwise.
 */
@AutoService(IScanService::class)
class ScanService : IScanService {
    override fun startScan(context: Context?, isJS: Boolean?) =
        MyToast.show(context ?: BaseApplication.INSTANCE, "没有可用的相机，无法扫一扫")

    override fun handleScanResult(context: Context?, result: String?) {
        if (result != null && (result.startsWith("http://") || result.startsWith("https://"))) {
            SPIInstance.umengService.openWebPage(context, result)
        } else {
            MyToast.show(context ?: BaseApplication.INSTANCE, result ?: "")
        }
    }
}
