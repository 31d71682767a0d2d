/*
 * Contract for reporting one failed call: its URL, request parameters, headers and response.
 */
package cn.com.elrotor.mobile.base.autoservice

interface IApiErrorReportService {
    fun postErrorToServer(url: String?, requestParams: String?, requestHeader: String?, response: String?)
}
