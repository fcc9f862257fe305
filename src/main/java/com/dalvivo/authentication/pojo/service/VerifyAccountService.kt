/*
 * Declares Retrofit endpoints that request a phone OTP, upload identity-card parts and confirm
 * verification with a body. The OTP path is relative, while the other two start with a slash and
 * resolve from the host root.
 */
package com.dalvivo.authentication.pojo.service

import com.dalvivo.authentication.pojo.response.BaseResponse
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface VerifyAccountService {

   @GET("v1/verify/phone")
   fun getOtpCodeVerifyAccount(@Query("phone") phone: String): Observable<BaseResponse<Any>>

   /**
    * Each element of the list becomes its own part of one multipart request.
    */
   @Multipart
   @POST("/v1/verify/identity-card")
   fun verifyIdentityCard(@Part body: List<MultipartBody.Part>): Observable<BaseResponse<Any>>

   @POST("/v1/verify/confirm")
   fun verifyPhoneNumber(@Body json: Any): Observable<BaseResponse<Any>>
}
