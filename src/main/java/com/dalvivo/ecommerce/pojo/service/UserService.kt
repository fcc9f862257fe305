/*
 * Declares Retrofit endpoints to load a user profile, follow a user and fetch the default chat
 * comment strings.
 */
package com.dalvivo.ecommerce.pojo.service

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.ecommerce.pojo.response.BaseResponse
import com.dalvivo.ecommerce.pojo.response.FollowResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserService {
    /**
     * A null userId makes Retrofit drop the userId query parameter, so the request goes to
     * v1/profile/user with no query.
     */
    @GET("v1/profile/user")
    fun getUserInfo(@Query("userId") userId: String?): Observable<BaseResponse<User>>

    @POST("v1/user/follower")
    fun followUser(@Body body: Any?): Observable<BaseResponse<FollowResponse>>

    @GET("v1/comment/default-comments")
    fun getSuggestMessageChat(): Observable<BaseResponse<List<String>>>
}
