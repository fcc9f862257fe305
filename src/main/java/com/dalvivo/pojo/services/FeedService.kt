/*
 * Declares the post endpoints: paged lists by category and sort, by followed users, by one user,
 * and of liked, shared and bookmarked posts; single post detail; text and hashtag search;
 * interactions and seen tracking; and creating, uploading media for, editing, deleting and
 * reporting posts. Most list calls page by an Int page, and a few also take sort or limit. Posts
 * can be created through a JSON route (createFeed) or a multipart route (createPost). Image upload
 * returns an UploadMediaResponse.
 */
package com.dalvivo.pojo.services

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.pojo.models.BookmarkModel
import com.dalvivo.pojo.models.Feed
import com.dalvivo.pojo.models.HashTag
import com.dalvivo.pojo.models.Report
import com.dalvivo.pojo.response.ReportResponse
import com.dalvivo.pojo.response.Response
import com.dalvivo.pojo.response.UploadMediaResponse
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface FeedService {
    @GET("v1/post/list-post")
    fun getFeeds(@Query("categoryId") id: String,
                 @Query("sort") sort: String,
                 @Query("page") page: Int): Observable<Response<List<Feed>>>

    /**
     * Takes the same parameters as getFeeds but calls the list-post-fetch route. Both return a
     * page of Feed.
     */
    @GET("v1/post/list-post-fetch")
    fun getFeedsV2(@Query("categoryId") id: String,
                 @Query("sort") sort: String,
                 @Query("page") page: Int): Observable<Response<List<Feed>>>

    @GET("v1/post/{postId}")
    fun getFeedDetailById(@Path("postId") postId: String): Observable<Response<Feed>>


    /**
     * Uses the literal me segment, whereas getFeedsByUser sends a userId query.
     */
    @GET("v1/post/posts-user/me")
    fun getFeedsOfMe(@Query("page") page: Int): Observable<Response<List<Feed>>>



    /**
     * The body is Any, so the JSON sent is whatever the passed object serializes to, and the
     * result body is untyped.
     */
    @POST("v1/post/interact-post")
    fun interactFeed(@Body json: Any): Observable<Response<Any>>

    /**
     * Takes an explicit limit along with page, which only this call and getUserLikedPost do. It
     * returns BookmarkModel items rather than Feed.
     */
    @GET("v1/post/bookmark/user")
    fun getBookmarks(@Query("userId") userId: String,
                     @Query("page") page: Int,
                     @Query("limit") limit: Int): Observable<Response<List<BookmarkModel>>>

    @GET("v1/post/search")
    fun searchFeed(@Query("text") content: String, @Query("page") page: Int): Observable<Response<List<Feed>>>

    @GET("v1/hashtag/search/tag")
    fun searchHashTagByName(@Query("tag") tag: String): Observable<Response<List<HashTag>>>


    /**
     * Marks posts as seen with a body built by the caller; the result is untyped.
     */
    @POST("v1/post/interact/seen-posts")
    fun seenPost(@Body json: Any): Observable<Response<Any>>

    /**
     * The parameter order is page then sort, while getFeeds takes sort before page.
     */
    @GET("v1/post/posts-of-following")
    fun getFeedsOfFollower(@Query("page") page: Int, @Query("sort") sort: String): Observable<Response<List<Feed>>>

    @GET("v1/post/posts-of-following/search")
    fun searchFeedOfFollow(@Query("text") content: String, @Query("page") page: Int): Observable<Response<List<Feed>>>

    @GET("v1/post/posts-user")
    fun getFeedsByUser(@Query("userId") userId: String, @Query("page") page: Int): Observable<Response<List<Feed>>>

    /**
     * Sends the user id in the path, whereas getFeedsByUser sends it as a query.
     */
    @GET("v1/post/{userId}/posts-liked")
    fun getLikedFeedsOfUser(@Path("userId") userId: String, @Query("page") page: Int): Observable<Response<List<Feed>>>

    /**
     * Takes only page; no user id is sent.
     */
    @GET("v1/post/posts-of-shared")
    fun getShareFeedsOfUser(@Query("page") page: Int): Observable<Response<List<Feed>>>

    @GET("v1/post/posts-of-bookmark")
    fun getFeedsOfBookmark(@Query("page") page: Int): Observable<Response<List<Feed>>>

    /**
     * Returns Feed items for the userId query, unlike getBookmarks, which returns BookmarkModel
     * from another route.
     */
    @GET("v1/post/posts-of-bookmark/user")
    fun getFeedsOfBookmarkByUser(@Query("userId") userId: String, @Query("page") page: Int): Observable<Response<List<Feed>>>

    /**
     * Returns the users who liked the post in the path, paged by both page and limit.
     */
    @GET("v1/post/{postId}/likes")
    fun getUserLikedPost(@Path("postId") postId: String, @Query("page") page: Int, @Query("limit") limit: Int)
    : Observable<Response<List<User>>>

    @POST("v1/post/create-post")
    fun createFeed(@Body json: Any): Observable<Response<Feed>>

    /**
     * Sends every image as its own multipart part in one request. The reply lists images, an
     * optional video and typePost.
     */
    @Multipart
    @POST("v1/post/upload-images-post")
    fun uploadImagesFeed(@Part files: List<MultipartBody.Part>): Observable<Response<UploadMediaResponse>>


    /**
     * Multipart counterpart to createFeed: the whole post travels as a list of parts, and the
     * created Feed is returned.
     */
    @Multipart
    @POST("v1/post/create")
    fun createPost(@Part body: List<MultipartBody.Part>): Observable<Response<Feed>>

    /**
     * Returns the stored report as a ReportResponse.
     */
    @POST("v1/user-report/post/create")
    fun createReport(@Body json: Any?): Observable<Response<ReportResponse>>

    /**
     * The leading slash resolves this from the host root. It returns the list of Report reasons.
     */
    @GET("/v1/report/reasons/get-all")
    fun getMenuReports(): Observable<Response<List<Report>>>

    @DELETE("v1/post/delete-post/{postId}")
    fun deletePost(@Path("postId") id: String): Observable<Response<Any>>

    /**
     * Multipart PUT that targets the post named in the path and returns the updated Feed.
     */
    @Multipart
    @PUT("v1/post/{postId}/update")
    fun editPost(@Path("postId") postId: String,
                 @Part body: List<MultipartBody.Part>): Observable<Response<Feed>>
}
