package cn.com.elrotor.mobile.common.router.gaodemapservice

/**
 * 高德地图
 */
interface IGaodeMapService
