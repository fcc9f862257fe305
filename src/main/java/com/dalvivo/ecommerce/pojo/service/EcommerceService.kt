/*
 * Exposes one bodiless POST to update-redis, whose reply is read as an untyped BaseResponse.
 */
package com.dalvivo.ecommerce.pojo.service

import com.dalvivo.ecommerce.pojo.response.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.POST

interface EcommerceService {
    @POST("api/v1/mobile/user/update-redis")
    fun updateRedisEcommerce(): Observable<BaseResponse<Any>>
}
