package cn.com.elrotor.mobile.base.autoservice

/** Starts and stops locating the device. */
interface ILocationService {
    fun startLocation()

    fun stopLocation()
}
