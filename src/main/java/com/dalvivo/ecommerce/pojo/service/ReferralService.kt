/*
 * Declares one Retrofit GET with no parameters that parses the referral get-code reply into a
 * Referral wrapped in a BaseResponse.
 */
package com.dalvivo.ecommerce.pojo.service

import com.dalvivo.ecommerce.pojo.model.Referral
import com.dalvivo.ecommerce.pojo.response.BaseResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.GET

interface ReferralService {
    @GET("api/v1/mobile/referral/get-code")
    fun getReferralCode(): Observable<BaseResponse<Referral>>
}
