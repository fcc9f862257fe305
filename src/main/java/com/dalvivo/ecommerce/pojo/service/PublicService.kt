/*
 * Declares the Retrofit endpoints under the public API paths and the buyer bookmark path. Each
 * method returns an Observable of BaseResponse, and a request is sent only when a caller
 * subscribes to an implementation built by a Retrofit instance.
 */
package com.dalvivo.ecommerce.pojo.service

import com.dalvivo.ecommerce.pojo.model.AppVersion
import com.dalvivo.ecommerce.pojo.model.AppVersionV2
import com.dalvivo.ecommerce.pojo.model.Location
import com.dalvivo.ecommerce.pojo.model.ReasonReturn
import com.dalvivo.ecommerce.pojo.response.BaseResponse
import com.dalvivo.ecommerce.pojo.response.UserSnapshot

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PublicService {
    /**
     * The v1 and v2 version checks use separate paths and parse into different models, so read the
     * model that matches the method called.
     */
    @GET("api/v1/public/get-version")
    fun getAppVersion(): Observable<BaseResponse<AppVersion>>

    @GET("api/v2/public/get-version")
    fun getAppVersionV2(): Observable<BaseResponse<AppVersionV2>>

    @GET("api/v1/public/get-data-city")
    fun getPublicLocations(): Observable<BaseResponse<List<Location>>>

    @GET("api/v1/mobile/buyers/bookmark")
    fun getProductsBookmarked(): Observable<BaseResponse<List<String>>>

    @GET("api/v1/public/reasons")
    fun getReasonReturnOrder(): Observable<BaseResponse<List<ReasonReturn>>>

    @GET("api/v1/public/user-and-shop")
    fun getUserAndShop(): Observable<BaseResponse<List<UserSnapshot>>>

    @POST("api/v1/public/seller-register")
    fun registerSeller(@Body body: Any?): Observable<BaseResponse<Any>>
}
