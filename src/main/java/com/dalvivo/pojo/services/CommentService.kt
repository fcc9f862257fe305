/*
 * Declares comment endpoints: paged comments for a post, paged replies under one comment, default
 * comment strings, and posting, editing, deleting, liking and unliking a comment. Paging uses an
 * integer page query. Write calls take an untyped body built by the caller.
 */
package com.dalvivo.pojo.services

import com.dalvivo.pojo.models.Comment
import com.dalvivo.pojo.response.Response
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CommentService {
    /**
     * The Kotlin parameter is named feedId, but the query key actually sent is postId.
     */
    @GET("v1/comment/get-comments")
    fun getComments(@Query("postId") feedId: String,
                    @Query("page") page: Int): Observable<Response<List<Comment>>>

    @GET("v1/comment/default-comments")
    fun getDefaultComments(): Observable<Response<List<String>>>

    @GET("v1/comment/{commentId}/replies")
    fun getReplyComments(@Path("commentId") commentId: String,
                         @Query("page") page: Int): Observable<Response<List<Comment>>>

    @POST("v1/comment/post-comment")
    fun postComment(@Body json: Any): Observable<Response<Comment>>

    /**
     * Although the parameter is named userId, its value fills the commentId segment, so callers
     * must pass a comment id.
     */
    @DELETE("/v1/comment/{commentId}/delete")
    fun deleteComment(@Path("commentId") userId: String): Observable<Response<Any>>

    /**
     * The commentId segment takes the userId argument, and the body is serialized as given. The
     * edited Comment comes back.
     */
    @PUT("/v1/comment/{commentId}/edit")
    fun editComment(@Path("commentId") userId: String, @Body json: Any): Observable<Response<Comment>>


    /**
     * Like and unlike are separate PUTs with no body. Both put the userId argument into the
     * commentId segment.
     */
    @PUT("/v1/comment/{commentId}/like")
    fun likeComment(@Path("commentId") userId: String): Observable<Response<Any>>

    @PUT("/v1/comment/{commentId}/unlike")
    fun unlikeComment(@Path("commentId") userId: String): Observable<Response<Any>>
}
