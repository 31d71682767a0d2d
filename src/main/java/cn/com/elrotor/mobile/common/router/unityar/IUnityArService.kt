package cn.com.elrotor.mobile.common.router.unityar

/**
 * AR
 */
interface IUnityArService
