/*
 * Declares explore endpoints: trending categories and users, a paged post list for one category,
 * text searches over categories and users, and banner categories. Each call returns an Observable
 * of the Response wrapper.
 */
package com.dalvivo.pojo.services

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.pojo.models.Category
import com.dalvivo.pojo.models.CategoryExplores
import com.dalvivo.pojo.response.Response
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface ExploreService {

    @GET("v1/explore/categories-trending")
    fun getCategoriesTrending(): Observable<Response<List<CategoryExplores>>>

    @GET("v1/explore/users-trending")
    fun getUsersTrending(@Query("page") page: Int?): Observable<Response<List<User>>>

    /**
     * Returns a single CategoryExplores for the given category id rather than a list, with page
     * sent as a query.
     */
    @GET("v1/explore/category/list-post")
    fun getCategoryDetail(@Query("categoryId") id:String ,
                          @Query("page") page:Int):Observable<Response<CategoryExplores>>

    @GET("v1/explore/search")
    fun searchCategories(@Query("text") text: String): Observable<Response<List<CategoryExplores>>>

    /**
     * Unlike searchCategories, this path starts with a slash, so it resolves from the host root. A
     * null page is left out of the query.
     */
    @GET("/v1/explore/search/user")
    fun searchUserExplore(@Query("text") text: String,
                          @Query("page") page: Int?): Observable<Response<List<User>>>

    @GET("v1/explore/bannerSystem")
    fun getExploreBanner(): Observable<Response<List<Category>>>
}
