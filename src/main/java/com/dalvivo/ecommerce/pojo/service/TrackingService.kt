/*
 * Posts a caller-built body to the product interaction tracking path, and the reply data comes
 * back as untyped Any.
 */
package com.dalvivo.ecommerce.pojo.service

import com.dalvivo.ecommerce.pojo.response.BaseResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface TrackingService {
    @POST("api/v1/mobile/trackings/user-interactive-product")
    fun getTrackingProduct(@Body body: Any?):  Observable<BaseResponse<Any>>

}
