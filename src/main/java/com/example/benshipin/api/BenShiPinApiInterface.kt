/*
 * Declares two Retrofit multipart POST calls for complaints, one carrying picture info and one
 * carrying video info. Apart from the endpoint and that one part, their parts are the same. The
 * caller builds every part as a RequestBody, and each call returns an RxJava Observable of the
 * base bean.
 */
package com.example.benshipin.api

import cn.com.elrotor.composebase.beans.BaseBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** The complaint (report) requests: text parts, the pictures' or the video's info as JSON, and the app flag "1". */
interface BenShiPinApiInterface {
    @Multipart
    @POST("api/complaint/add")
    fun addComplaint(
        @Part("appid") appid: RequestBody, @Part("active_id") activeId: RequestBody, @Part("title") title: RequestBody,
        @Part("thumb") thumb: RequestBody, @Part("class_id") classId: RequestBody, @Part("describe") describe: RequestBody,
        @Part("type") type: RequestBody, @Part("images_info") imagesInfo: RequestBody, @Part("location") location: RequestBody,
        @Part("is_app") isApp: RequestBody
    ): Observable<BaseBean>

    @Multipart
    @POST("api/complaint/addvideo")
    fun addComplaintVideo(
        @Part("appid") appid: RequestBody, @Part("active_id") activeId: RequestBody, @Part("title") title: RequestBody,
        @Part("thumb") thumb: RequestBody, @Part("class_id") classId: RequestBody, @Part("describe") describe: RequestBody,
        @Part("type") type: RequestBody, @Part("video_info") videoInfo: RequestBody, @Part("location") location: RequestBody,
        @Part("is_app") isApp: RequestBody
    ): Observable<BaseBean>
}
