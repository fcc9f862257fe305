/*
 * Declares the Retrofit endpoints for BBook templates: listing categories, fetching templates by
 * category or by user, creating, editing, viewing and deleting them, and publishing one as a story
 * or a feed post. Create and update send the BBook as a JSON body and get the saved BBook back
 * inside Response.
 */
package com.dalvivo.pojo.services

import com.dalvivo.modules.bbook.widgets.models.BBook
import com.dalvivo.pojo.models.BBookCategory
import com.dalvivo.pojo.models.BBookWrapper
import com.dalvivo.pojo.response.Response
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface BbookService {

    /**
     * Get all category's BBook
     */
    @GET("v1/bbook-template/categories")
    fun getBBookCategories(): Observable<Response<List<BBookCategory>>>

    /**
     * Create bbook for category
     */
    @POST("v1/bbook-template/create")
    fun createTemplate(@Body obj: BBook): Observable<Response<BBook>>

    /**
     * Update bbook for category
     */
    @PUT("/v1/bbook-template/edit/{bbookId}")
    fun updateTemplate(@Body obj: BBook, @Path("bbookId") templateId: String): Observable<Response<BBook>>


    /**
     * Get bbook for elector by category
     */
    @GET("v1/bbook-template")
    fun getBBookTemplates(@Query("categoryId") categoryId: String): Observable<Response<List<BBookWrapper>>>

    /**
     * Returns the list of BBooks tied to the user id placed in the path.
     */
    @GET("v1/bbook-template/bbook-user/{userId}")
    fun getBBookOfUser(@Path("userId") userId: String): Observable<Response<List<BBook>>>

    /**
     * Create story bbook
     */
    @POST("v1/bbook-template/create?type=story")
    fun createBBookStory(@Body obj: BBook): Observable<Response<BBook>>

    /**
     * The bbookId segment names the BBook to publish, and the body still carries a full BBook
     * object.
     */
    @POST("v1/post/public-bbook/{bbookId}")
    fun createBBookFeed(@Path("bbookId") bbookId: String,
                        @Body obj: BBook): Observable<Response<BBook>>


    /**
     * Get bbook detail
     */
    @GET("v1/bbook-template/bbook-detail/{bbookId}")
    fun getBBookDetail(@Path("bbookId") templateId: String): Observable<Response<BBook>>


    /**
     * Deletes by the id in the path. The response body is untyped, so only the wrapper's own
     * fields can be read.
     */
    @DELETE("v1/bbook-template/delete/{bbookId}")
    fun deleteBBook(@Path("bbookId") id: String): Observable<Response<Any>>
}
