/*
 * Declares the Retrofit reads for group-buy products: a paged list for a given date, a paged list
 * filtered by type and category, and the categories for a type, each returned as an RxJava
 * Observable of a BaseResponse.
 */
package com.dalvivo.ecommerce.pojo.service

import com.dalvivo.ecommerce.pojo.model.Category
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.response.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface GroupBuyService {
    /**
     * The date is sent as a raw Long query value, and page and limit page through the results.
     */
    @GET("api/v1/mobile/group-buy/group-buy-in-week")
    fun getGroupBuyProductInWeek(
        @Query("date") date: Long,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<BaseResponse<List<Product>>>

    @GET("api/v1/mobile/group-buy")
    fun getGroupBuyProduct(
        @Query("type") type: String,
        @Query("category") category: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<BaseResponse<List<Product>>>

    @GET("api/v1/mobile/group-buy/categories")
    fun getGroupBuyCategories(@Query("type") type: String): Observable<BaseResponse<List<Category>>>
}
