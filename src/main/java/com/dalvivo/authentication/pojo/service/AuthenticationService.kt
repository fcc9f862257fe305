/*
 * Declares the Retrofit endpoints for sign-up, for sign-in by email or a social provider, for
 * password reset, and for reading or changing the signed-in profile. Each call returns an RxJava
 * Observable of BaseResponse, so nothing is sent until it is subscribed to. Each request body is
 * whatever object the caller passes, serialized by the converter the Retrofit instance is built
 * with.
 */
package com.dalvivo.authentication.pojo.service

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.pojo.response.BaseResponse
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part

interface AuthenticationService {

   /**
    * Registration uses a v2 path, while every other endpoint here is under v1.
    */
   @POST("v2/auth/register")
   fun registerWithEmail(@Body json: Any): Observable<BaseResponse<String>>

   @POST("v1/auth/login")
   fun signInWithEmail(@Body json: Any): Observable<BaseResponse<String>>

   @POST("v1/auth/google")
   fun authorizeGoogle(@Body json: Any): Observable<BaseResponse<String>>

   @POST("v1/auth/facebook")
   fun authorizeFacebook(@Body json: Any): Observable<BaseResponse<String>>

   @POST("v1/auth/zalo")
   fun authorizeZalo(@Body json: Any): Observable<BaseResponse<String>>

   @POST("v1/auth/zalo-v2")
   fun authorizeZaloV2(@Body json: Any): Observable<BaseResponse<String>>

   @POST("v1/auth/forgot-password")
   fun forgotPassword(@Body json: Any): Observable<BaseResponse<Any>>

   @GET("v1/profile/me")
   fun me(): Observable<BaseResponse<User>>

   @Multipart
   @PUT("v1/profile/update-avatar")
   fun updateAvatarProfile(@Part file: MultipartBody.Part?): Observable<BaseResponse<User>>

   @PUT("v1/profile/update-profile")
   fun updateUserProfile(@Body json: Any): Observable<BaseResponse<User>>
}
