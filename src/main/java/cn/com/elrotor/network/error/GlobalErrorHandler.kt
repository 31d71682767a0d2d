/*
 * Forwards each business exception to its own handle() method; any other failure, with its status
 * code and message, is received and left unhandled.
 */
package cn.com.elrotor.network.error

import cn.com.elrotor.network.apiresponse.NetworkResponseAdapterFactory

/**
 * 业务异常交由异常自身处理，其它失败不做处理
 */
class GlobalErrorHandler : NetworkResponseAdapterFactory.FailureHandler {
    override fun handleBusinessException(throwable: BusinessException) {
        throwable.handle()
    }

    override fun handleFailure(
        statedCode: Int,
        errorMessage: String?
    ) {

    }

}
