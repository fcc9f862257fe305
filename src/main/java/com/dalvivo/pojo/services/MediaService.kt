/*
 * Declares single-file upload endpoints for one post image or one video, each returning a string
 * in the Response wrapper. Both carry @Deprecated at the default warning level, so the compiler
 * warns at each call. FeedService.uploadImagesFeed posts a list of parts to a different route.
 */
package com.dalvivo.pojo.services

import com.dalvivo.pojo.response.Response
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface MediaService {

    @Multipart
    @POST("v1/post/upload-image-post")
    @Deprecated(message = "Cannot upload to server")
    fun uploadImagesFeed(@Part files: MultipartBody.Part): Observable<Response<String>>

    @Multipart
    @POST("v1/post/upload-video-post")
    @Deprecated(message = "Cannot upload to server")
    fun uploadVideoFeed(@Part file: MultipartBody.Part): Observable<Response<String>>
}
