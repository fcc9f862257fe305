/*
 * Each method returns an Observable of the BaseResponse envelope, and Retrofit's RxJava adapter
 * sends the request only when that Observable is subscribed.
 */
package com.dalvivo.ecommerce.pojo.service

import com.dalvivo.ecommerce.pojo.model.BLook
import com.dalvivo.ecommerce.pojo.model.HashTagDetail
import com.dalvivo.ecommerce.pojo.response.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface of the b-look blog: posts (filtered by hashtag and text), hashtags, a post's
 * detail and similar posts, bookmarking and view tracking.
 */
interface BLookService {
    /**
     * When search is null, Retrofit leaves that query parameter out, while hashtag is always sent
     * because its type is non-null.
     */
    @GET("api/v1/mobile/blogs")
    fun getAllBlog(
        @Query("search") search: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("hashtag") hashtagId: String
    ): Observable<BaseResponse<List<BLook>>>

    @GET("api/v1/mobile/hashtags")
    fun getAllHashTag(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<BaseResponse<List<HashTagDetail>>>

    /**
     * The blog id fills the {id} segment of the path.
     */
    @GET("api/v1/mobile/blogs/{id}")
    fun getBlogDetail(@Path("id") blogId: String): Observable<BaseResponse<BLook>>

    /**
     * Retrofit serializes the map as the JSON request body, one field per entry.
     */
    @POST("api/v1/mobile/blogs/{id}/bookmark")
    fun bookmarkBlog(
        @Path("id") blogId: String,
        @Body bookmarkRequest: Map<String, Boolean>
    ): Observable<BaseResponse<Boolean>>

    @GET("api/v1/mobile/blogs/{id}/similar")
    fun getSimilar(
        @Path("id") blogId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<BaseResponse<List<BLook>>>

    /**
     * The payload is typed Any, so callers can rely only on the envelope's success and message.
     */
    @POST("api/v1/mobile/blogs/{id}/view")
    fun trackingViewBlook(@Path("id") blogId: String): Observable<BaseResponse<Any>>
}
