/*
 * Sends complaint submissions to BenShiPinApiInterface as multipart form parts and relays the
 * outcome to a BaseCallbackInterface. Each method wraps every string in a multipart/form-data
 * RequestBody and serializes one structure to JSON with GsonUtils. It also appends a constant part
 * "1", then subscribes with a BaseObserver whose MvvmNetworkObserver adapts the result.
 * addComplaint puts images_info in the JSON slot and addComplaintVideo puts video_info there;
 * otherwise both send their parts in the same order. Every success and every failure path ends
 * with onFinish.
 */
package com.example.benshipin.netModel

import android.annotation.SuppressLint
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import com.example.benshipin.api.BenShiPinApiInterface
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Suppresses lint's unused-result check, which applies to the subscribe calls below.
 */
@SuppressLint("CheckResult")
class BenComplaintModel {

    /**
     * Parts are passed by position, and all of them are plain RequestBody values. Their order must
     * therefore match the parameters of BenShiPinApiInterface.addComplaint, and the compiler
     * cannot catch two swapped strings. images_info, a list of string maps, goes as a single JSON
     * text part.
     */
    fun addComplaint(appid:String, active_id:String, title:String, thumb:String, class_id:String, describe:String, type:String, video_info:java.util.HashMap<String, String>,images_info:ArrayList<java.util.HashMap<String, String>>, location:String, callbackInterface: BaseCallbackInterface<BaseBean>){

        ApixhncloudApi.getService(BenShiPinApiInterface::class.java)
            .addComplaint(
                appid.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                active_id.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                title.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                thumb.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                class_id.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                describe.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                type.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                GsonUtils.toJson(images_info).toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                location.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                "1".toRequestBody("multipart/form-data".toMediaTypeOrNull())
            )
            .subscribe(BaseObserver<BaseBean>(
                null, object : MvvmNetworkObserver<BaseBean> {
                    // isFromCache is ignored, and a null body is passed on to onSuccess unchanged
                    // before onFinish.
                    override fun onSuccess(t: BaseBean?, isFromCache: Boolean) {
                        callbackInterface.onSuccess(t)
                        callbackInterface.onFinish()

                    }

                    override fun onFailure(e: ResponseThrowable?) {
                        // A null throwable skips onFailure but still reaches onFinish, so the
                        // callback can see onFinish without either result.
                        if (e != null) {
                            // The error is repackaged as a BaseBean carrying the error's code, a
                            // literal 0 and its message.
                            callbackInterface.onFailure(
                                BaseBean(
                                    e.code,
                                    0,
                                    e.message
                                )
                            )
                        }
                        callbackInterface.onFinish()

                    }
                }
            ))

    }

    /**
     * Works like addComplaint, except that the JSON part is video_info, a single string map
     * serialized through GsonUtils, and the call goes to addComplaintVideo. Part order must match
     * that endpoint's parameters.
     */
    fun addComplaintVideo(appid:String, active_id:String, title:String, thumb:String, class_id:String, describe:String, type:String, video_info:java.util.HashMap<String, String>, location:String, callbackInterface: BaseCallbackInterface<BaseBean>){
        ApixhncloudApi.getService(BenShiPinApiInterface::class.java)
            .addComplaintVideo(
                appid.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                active_id.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                title.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                thumb.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                class_id.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                describe.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                type.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                GsonUtils.toJson(video_info).toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                location.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                "1".toRequestBody("multipart/form-data".toMediaTypeOrNull())
            )
            .subscribe(BaseObserver<BaseBean>(
                null, object : MvvmNetworkObserver<BaseBean> {
                    // As in addComplaint, isFromCache is ignored and onFinish always follows
                    // onSuccess.
                    override fun onSuccess(t: BaseBean?, isFromCache: Boolean) {
                        callbackInterface.onSuccess(t)
                        callbackInterface.onFinish()

                    }

                    // The failure handling mirrors addComplaint: a non-null error becomes a
                    // BaseBean for onFailure, and a null one goes straight to onFinish.
                    override fun onFailure(e: ResponseThrowable?) {
                        if (e != null) {
                            callbackInterface.onFailure(
                                BaseBean(
                                    e.code,
                                    0,
                                    e.message
                                )
                            )
                        }
                        // onFinish runs on every failure, whether or not onFailure was called.
                        callbackInterface.onFinish()

                    }
                }
            ))

    }
}
