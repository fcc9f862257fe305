/*
 * Declares Retrofit endpoints for app-level calls: sending feedback as multipart parts, fetching a
 * list of sensitive-content keywords, and reporting device details. Each call returns an RxJava
 * Observable of the shared Response wrapper, so no request goes out until something subscribes.
 */
package com.dalvivo.pojo.services

import com.dalvivo.pojo.response.Response
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part

interface AppService {

    @Multipart
    @POST("v1/feedback/create")
    fun createFeedback(@Part body:List<MultipartBody.Part>): Observable<Response<Any>>

    @GET("v1/public/community/sensitive-content")
    fun getListBlockKey(): Observable<Response<List<String>>>

    /**
     * Device details travel only as X-DEVICE-* and X-APP-* headers, with no body. The leading
     * slash makes Retrofit resolve the path from the host root rather than from any path on the
     * base URL.
     */
    @PUT("/v1/user/device-info/update")
    fun updateDeviceInfo(
            @Header("X-DEVICE-ID") deviceID: String,
            @Header("X-DEVICE-NAME") deviceName: String,
            @Header("X-DEVICE-TYPE") deviceType: String,
            @Header("X-DEVICE-OS-VERSION") deviceVersion: String,
            @Header("X-APP-VERSION") appVersion: String,
            @Header("X-APP-BUILD-NUMBER") appBuildNumber: String,
    ): Observable<Response<Any>>
}
