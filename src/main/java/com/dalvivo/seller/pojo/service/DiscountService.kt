package com.dalvivo.seller.pojo.service

import com.dalvivo.seller.pojo.model.Discount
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
 * ## `DiscountService`
 *
 * Retrofit interface for shop vouchers: list by filter, create, update, end, delete.
 *
 * ### getDiscounts
 * **Endpoint:** GET {baseUrl}api/v1/mobile/vouchers
 * **Response:** BaseResponse<List<Discount>>
 * **Query:** filter_type
 *
 * ### createDiscount / updateDiscount
 * **Body:** Any.
 * **Update:** endpoint includes id in path.
 */
interface DiscountService {

    /**
     * There are no page or limit parameters, so one response holds every voucher for the filter
     * type.
     */
    @GET("api/v1/mobile/vouchers")
    fun getDiscounts(
        @Query("filter_type") filterType: String
    ): Observable<BaseResponse<List<Discount>>>

    @POST("api/v1/mobile/vouchers")
    fun createDiscount(@Body json: Any): Observable<BaseResponse<Discount>>

    /**
     * Unlike createDiscount, the id goes in the path.
     */
    @PUT("api/v1/mobile/vouchers/{id}")
    fun updateDiscount(
        @Path("id") id: String,
        @Body json: Any
    ): Observable<BaseResponse<Discount>>

    /**
     * Ends a voucher without any request body.
     */
    @PUT("api/v1/mobile/vouchers/{id}/end")
    fun endDiscount(
        @Path("id") id: String
    ): Observable<BaseResponse<Discount>>

    /**
     * The result data is Boolean, unlike the Discount returned by the other calls.
     */
    @DELETE("api/v1/mobile/vouchers/{id}")
    fun deleteDiscount(
        @Path("id") id: String
    ): Observable<BaseResponse<Boolean>>
}
