package cn.com.elrotor.mobile.baidumap

import cn.com.elrotor.mobile.base.autoservice.ILocationService
import com.google.auto.service.AutoService

/**
 * Stand-in for the location device (this host has none): nothing is located. The location is the
 * stored one (SharedPreferencesTools.setLocation, as TestLocationActivity picks it), which callers
 * such as the web bridge read.
 */
@AutoService(ILocationService::class)
class LocationServiceImpl : ILocationService {
    override fun startLocation() {}

    override fun stopLocation() {}
}
