/*
 * Declares the Retrofit endpoints for cart vouchers, the buyer's saved vouchers, home promotions,
 * saving a voucher and voucher detail. Several method pairs share one URL and differ only in the
 * model the data is parsed into, so a caller picks the method whose type it needs.
 */
package com.dalvivo.ecommerce.pojo.service

import com.dalvivo.ecommerce.pojo.model.PromotionSystem
import com.dalvivo.ecommerce.pojo.model.ShopVoucher
import com.dalvivo.ecommerce.pojo.model.SystemVoucher
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.pojo.model.VoucherAllBudget
import com.dalvivo.ecommerce.pojo.response.BaseResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface VoucherService {

    /**
     * Same URL as getSystemVouchersConditionV2, but the data is parsed as VoucherAllBudget here
     * and as SystemVoucher there.
     */
    @POST("api/v1/mobile/carts/user-system-vouchers")
    fun getSystemVoucher(@Body body: Any?): Observable<BaseResponse<List<VoucherAllBudget>>>

    /**
     * Same v2 URL as getShopVouchersCondition, parsed as ShopVoucher here and as Voucher there.
     */
    @POST("api/v2/mobile/carts/shop-vouchers")
    fun getShopVoucher(@Body body: Any?): Observable<BaseResponse<List<ShopVoucher>>>

    @POST("api/v2/mobile/carts/shop-vouchers")
    fun getShopVouchersCondition(@Body body: Any?): Observable<BaseResponse<List<Voucher>>>

    @POST("api/v1/mobile/carts/system-vouchers")
    fun getSystemVouchersCondition(@Body body: Any?): Observable<BaseResponse<List<SystemVoucher>>>

    @POST("api/v1/mobile/carts/user-system-vouchers")
    fun getSystemVouchersConditionV2(@Body body: Any?): Observable<BaseResponse<List<SystemVoucher>>>

    /**
     * The my-budget list comes as v1 parsed into Voucher, v2 parsed into SystemVoucher, and the v2
     * my-budget-revise path also parsed into SystemVoucher.
     */
    @GET("api/v1/mobile/voucher-buyer/my-budget")
    fun getMyVoucher(): Observable<BaseResponse<List<Voucher>>>

    @GET("api/v2/mobile/voucher-buyer/my-budget")
    fun getMyVoucherV2(): Observable<BaseResponse<List<SystemVoucher>>>

    @GET("api/v2/mobile/voucher-buyer/my-budget-revise")
    fun getMyVoucherV3(): Observable<BaseResponse<List<SystemVoucher>>>

    /**
     * Shares the promotions URL with getShopPromotions and sends type, page and limit the same
     * way, but expects one PromotionSystem object where the other expects a list of Voucher.
     */
    @GET("api/v2/mobile/home/promotions")
    fun getSystemPromotions(
        @Query("type") type: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<BaseResponse<PromotionSystem>>

    @GET("api/v2/mobile/home/promotions")
    fun getShopPromotions(
        @Query("type") type: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<BaseResponse<List<Voucher>>>

    /**
     * idVoucher is URL-encoded into the path, the POST sends no body, and the reply data is
     * untyped.
     */
    @POST("api/v1/mobile/voucher-buyer/{id}/save")
    fun saveVoucher(@Path("id") idVoucher: String): Observable<BaseResponse<Any>>

    @GET("api/v1/mobile/voucher-buyer/{id}")
    fun getVoucherDetail(@Path("id") idVoucher: String): Observable<BaseResponse<Voucher>>

    @GET("api/v1/mobile/voucher-buyer/all-my-budget")
    fun getUserVoucherAllBudget(): Observable<BaseResponse<List<VoucherAllBudget>>>
}
