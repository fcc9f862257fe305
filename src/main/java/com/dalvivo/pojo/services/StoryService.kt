/*
 * Declares Retrofit endpoints under v1/story for creating, listing and deleting stories and
 * fetching one user's stories. Each call returns an RxJava Observable of the shared Response
 * wrapper, and Retrofit sends the request only when a caller subscribes.
 */
package com.dalvivo.pojo.services

import com.dalvivo.pojo.models.Story
import com.dalvivo.pojo.response.GetFollowingStoryResponse
import com.dalvivo.pojo.response.Response
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface StoryService {
    /**
     * Each element of the list becomes a separate part. The annotation gives no part name, so each
     * MultipartBody.Part must carry its own form-data header.
     */
    @Multipart
    @POST("v1/story/create-story")
    fun createStory(
        @Part files: List<MultipartBody.Part> // Sử dụng List<MultipartBody.Part> để hỗ trợ nhiều tệp tin
    ): Observable<Response<Any>>

    @GET("v1/story/stories")
    fun getAllFollowingStories(): Observable<Response<GetFollowingStoryResponse>>

    /**
     * The id is sent as the fileId query parameter, not in the path.
     */
    @DELETE("v1/story/me/delete-file")
    fun deleteStory(
        @Query("fileId") fileId: String
    ): Observable<Response<Any>>

    @GET("v1/story/user/{userId}")
    fun getUserStories(@Path("userId") userId: String): Observable<Response<Story>>
}
