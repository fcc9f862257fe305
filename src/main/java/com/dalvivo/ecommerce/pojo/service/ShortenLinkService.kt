/*
 * Declares one Retrofit POST that serializes a caller-built body with the configured converter and
 * parses the reply into a ShortenLinkDetail.
 */
package com.dalvivo.ecommerce.pojo.service

import com.dalvivo.ecommerce.pojo.model.ShortenLinkDetail
import com.dalvivo.ecommerce.pojo.response.BaseResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface ShortenLinkService {
    @POST("api/v1/mobile/shares")
    fun getShortenLinkDetail(@Body body: Any?):  Observable<BaseResponse<ShortenLinkDetail>>

}
