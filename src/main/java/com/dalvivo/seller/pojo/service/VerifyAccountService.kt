/*
 * Declares the Retrofit calls for buyer account verification: submitting the verification data,
 * reading its status, and requesting an OTP code.
 */
package com.dalvivo.seller.pojo.service

import com.dalvivo.seller.pojo.model.VerifyAccount
import com.dalvivo.seller.pojo.response.BaseResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface VerifyAccountService {

  @POST("api/v1/mobile/buyers/verify")
  fun verifyAccount(
      @Body json: Any
  ): Observable<BaseResponse<Any>>

  @GET("api/v1/mobile/buyers/verify-status")
  fun getVerifyAccountStatus(
  ): Observable<BaseResponse<VerifyAccount>>

  /**
   * Despite its get prefix, this is a POST whose body asks the server to send a verification code.
   */
  @POST("api/v1/mobile/buyers/send-verify")
  fun getOtpCodeVerifyAccount(
      @Body json: Any
  ): Observable<BaseResponse<Any>>
}
