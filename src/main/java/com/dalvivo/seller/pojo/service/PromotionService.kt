package com.dalvivo.seller.pojo.service

import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.model.Promotion
import com.dalvivo.seller.pojo.response.BaseResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * ## PromotionService
 *
 * Retrofit interface for promotion and group-buy: create/update/end/delete promotion, list by filter, products for create.
 *
 * ### getPromotionsByFilter
 * **Endpoint:** GET {baseUrl}api/v1/mobile/promotions
 * **Response:** BaseResponse<List<Promotion>>
 * **Query:** filter_type
 *
 * ### getPromotionDetail
 * **Endpoint:** GET {baseUrl}api/v1/mobile/promotions/{id}
 * **Response:** BaseResponse<Promotion>
 *
 * ### createPromotion / updatePromotion
 * **Body:** Any.
 * **Delete:** DELETE .../promotions/{id}, **End:** PUT .../promotions/{id}/end
 *
 * ### getProductsCreateGroupBuy / getProductsCreatePromotion
 * **Query:** page, limit. **Response:** BaseResponse<List<Product>>
 */
interface PromotionService {

    /**
     * Not paged, so the whole list for filterType comes back at once.
     */
    @GET("api/v1/mobile/promotions")
    fun getPromotionsByFilter(
        @Query("filter_type") filterType: String
    ): Observable<BaseResponse<List<Promotion>>>

    @GET("api/v1/mobile/promotions/{id}")
    fun getPromotionDetail(
        @Path("id") id: String
    ): Observable<BaseResponse<Promotion>>

    /**
     * The response data is left as Any, so no Promotion is parsed from it.
     */
    @POST("api/v1/mobile/promotions")
    fun createPromotion(@Body body: Any): Observable<BaseResponse<Any>>

    @PUT("api/v1/mobile/promotions/{id}")
    fun updatePromotion(
        @Path("id") id: String,
        @Body body: Any
    ): Observable<BaseResponse<Any>>

    /**
     * Delete and end are separate calls. Delete uses DELETE, and end uses PUT on the /end path.
     */
    @DELETE("api/v1/mobile/promotions/{id}")
    fun deletePromotion(
        @Path("id") id: String
    ): Observable<BaseResponse<Any>>

    /**
     * Sends no request body.
     */
    @PUT("api/v1/mobile/promotions/{id}/end")
    fun endPromotion(
        @Path("id") id: String
    ): Observable<BaseResponse<Any>>

    /**
     * Lives under the group-buy path but returns the same List<Product> shape as
     * getProductsCreatePromotion.
     */
    @GET("api/v1/mobile/group-buy/products")
    fun getProductsCreateGroupBuy(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<BaseResponse<List<Product>>>

    /**
     * page and limit are both required and have no defaults.
     */
    @GET("api/v1/mobile/promotions/products")
    fun getProductsCreatePromotion(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<BaseResponse<List<Product>>>
}
