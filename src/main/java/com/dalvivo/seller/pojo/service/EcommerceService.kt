package com.dalvivo.seller.pojo.service

import com.dalvivo.seller.pojo.response.BaseResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.POST

/**
 * ## EcommerceService
 *
 * Retrofit interface for the e-commerce user endpoints.
 *
 * ### updateRedisEcommerce
 * **Endpoint:** POST {baseUrl}api/v1/mobile/user/update-redis
 * **Response:** BaseResponse<Any>
 */
interface EcommerceService {


    /**
     * Takes no body or parameters. Every subscription sends another POST.
     */
    @POST("api/v1/mobile/user/update-redis")
    fun updateRedisEcommerce(): Observable<BaseResponse<Any>>
}
