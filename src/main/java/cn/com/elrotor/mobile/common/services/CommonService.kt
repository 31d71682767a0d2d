package cn.com.elrotor.mobile.common.services

import com.google.auto.service.AutoService

/**
 * The common service: it has no members yet.
 */
@AutoService(ICommonService::class)
class CommonService : ICommonService
