/*
 * Declares the Retrofit endpoints for shop lists and for a single shop's explore screens: detail,
 * categories, vouchers, product sections, best-price countdown and products, in-shop search and
 * popular keywords. Every method returns an Observable of BaseResponse that sends its request on
 * subscription, and most list calls page with page and limit query parameters.
 */
package com.dalvivo.ecommerce.pojo.service

import com.dalvivo.ecommerce.pojo.model.Category
import com.dalvivo.ecommerce.pojo.model.GroupBuyCountDown
import com.dalvivo.ecommerce.pojo.model.OverviewProducts
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Shop
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.pojo.response.BaseResponse
import com.dalvivo.ecommerce.pojo.response.PopularKeywordSearchShop

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ShopExploreService {

    /**
     * Kotlin callers that omit limit send limit=20, and the same default applies to
     * getListShopByType and getShopGroupBuyProduct.
     */
    @GET("api/v1/mobile/shops")
    fun getListShopExplore(@Query("page") page: Int,
                           @Query("limit") limit: Int = 20): Observable<BaseResponse<List<Shop>>>

    @GET("api/v1/mobile/shops/{id}")
    fun getShopDetail(@Path("id") idShop: String):  Observable<BaseResponse<Shop>>

    @GET("api/v2/mobile/categories/shops")
    fun getListShopByType(@Query("industry_type") type: String,
                          @Query("page") page: Int,
                          @Query("limit") limit: Int = 20): Observable<BaseResponse<List<Shop>>>

    /**
     * getShopCategory uses the all-categories path and getShopExploreCategory uses categories, and
     * neither sends a limit, only the page.
     */
    @GET("api/v1/mobile/shop-explores/{id}/all-categories")
    fun getShopCategory(@Path("id") idShop: String,
                        @Query("page") page: Int): Observable<BaseResponse<List<Category>>>

    @GET("api/v1/mobile/shop-explores/{id}/vouchers")
    fun getShopExploreVouchers(@Path("id") idShop: String):  Observable<BaseResponse<List<Voucher>>>

    /**
     * Uses the same path as getShopExploreVouchers. Retrofit leaves a null filter out of the query
     * string, which makes the request identical to that method.
     */
    @GET("api/v1/mobile/shop-explores/{id}/vouchers")
    fun getShopExploreVouchersV2(@Path("id") idShop: String,
                               @Query("filter") filter: String?):  Observable<BaseResponse<List<Voucher>>>

    @GET("api/v1/mobile/shop-explores/{id}/categories")
    fun getShopExploreCategory(@Path("id") idShop: String,
                               @Query("page") page: Int):  Observable<BaseResponse<List<Category>>>


    @GET("api/v1/mobile/shop-explores/{id}/overview-products")
    fun getShopExploreOverviewProducts(@Path("id") idShop: String):  Observable<BaseResponse<List<OverviewProducts>>>

    /**
     * limit has no default here, so every caller must pass it along with type and page.
     */
    @GET("api/v1/mobile/shop-explores/{id}/products-type")
    fun getShopExploreOverviewProductsByType(@Path("id") idShop: String,
                                             @Query("type") type: String,
                                             @Query("page") page: Int,
                                             @Query("limit") limit: Int):  Observable<BaseResponse<List<Product>>>

    @GET("api/v1/mobile/shop-explores/{id}/suggest-products")
    fun getShopExploreSuggestProducts(@Path("id") idShop: String,
                                      @Query("page") page: Int,
                                      @Query("limit") limit: Int):  Observable<BaseResponse<List<Product>>>

    /**
     * Returns a single GroupBuyCountDown for the shop, while the products themselves come from
     * getShopGroupBuyProduct.
     */
    @GET("api/v1/mobile/shop-explores/{id}/best-price-countdown")
    fun getGroupBuyCountDown(@Path("id") idShop: String):  Observable<BaseResponse<GroupBuyCountDown>>

    /**
     * categoryId is a non-null String, so the category query parameter is included on every call.
     */
    @GET("api/v1/mobile/shop-explores/{id}/best-price")
    fun getShopGroupBuyProduct(@Path("id") idShop: String,
                               @Query("page") page: Int,
                               @Query("limit") limit: Int = 20,
                               @Query("category") categoryId: String
    ):  Observable<BaseResponse<List<Product>>>

    /**
     * The id argument fills the category-buyer path segment, not a shop-explores one, and only the
     * page is sent.
     */
    @GET("api/v1/mobile/category-buyer/{id}/products")
    fun getProductByCategory(@Path("id") idShop: String,
                             @Query("page") page: Int):  Observable<BaseResponse<List<Product>>>

    /**
     * limit comes before page here, unlike the methods around it, so positional callers must keep
     * that order; a null limit is omitted from the query.
     */
    @GET("api/v1/mobile/shop-explores/{id}/products")
    fun getShopProduct(@Path("id") idShop: String,
                       @Query("limit") limit: Int?,
                       @Query("page") page: Int,
                       @Query("orderBy") orderBy: String
    ):  Observable<BaseResponse<List<Product>>>

    /**
     * Every filter is a non-null String and is sent on each call, so page 1, limit 20 and keyword
     * shirt produce page=1&limit=20&keyword=shirt, followed by the orderBy, price_min, price_max,
     * gender and size_type pairs, all URL-encoded.
     */
    @GET("api/v1/mobile/shop-explores/{id}/search")
    fun searchProduct(@Path("id") idShop: String,
                      @Query("page") page: Int,
                      @Query("limit") limit: Int,
                      @Query("keyword") keyword: String,
                      @Query("orderBy") orderBy: String,
                      @Query("price_min") priceMin: String,
                      @Query("price_max") priceMax: String,
                      @Query("gender") gender: String,
                      @Query("size_type") sizeType: String):  Observable<BaseResponse<List<Product>>>
    /**
     * get keyword search
     */
    @GET("api/v1/mobile/shop-explores/{id}/popular-search")
    fun getKeywordPopularSearch(
        @Path("id") id: String
    ): Observable<BaseResponse<PopularKeywordSearchShop>>
}
