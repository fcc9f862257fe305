/*
 * Declares category endpoints: the top-level list, interest categories filtered by gender, the
 * children of one category, a get-all list, and saving the user's selection. Every call returns
 * the shared Response wrapper.
 */
package com.dalvivo.pojo.services

import com.dalvivo.pojo.models.Category
import com.dalvivo.pojo.response.Response
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CategoryService {
    @GET("v1/category/categories")
    fun getCategories(): Observable<Response<List<Category>>>

    /**
     * gender is sent as an Int query value. The leading slash resolves this path from the host
     * root.
     */
    @GET("/v1/category/interested")
    fun getCategoriesInterest(@Query("gender") gender: Int): Observable<Response<List<Category>>>

    @GET("v1/category/categories-child/{id}")
    fun getChildrenOfCategory(@Path("id") id: String): Observable<Response<List<Category>>>

    /**
     * The path string is sent exactly as written, so any change to its spelling changes the URL
     * that is requested.
     */
    @POST("v1/category/sellect-category")
    fun selectCategories(@Body json: Any): Observable<Response<Any>>

    @GET("v1/category/get-all")
    fun getAllCategories(): Observable<Response<List<Category>>>
}
