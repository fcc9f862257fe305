/*
 * Declares the Retrofit endpoints the seller app calls for its own shop: creating it and setting
 * its country, settings, refund conditions and shipping methods; reading sales statistics, user
 * trends and product rankings; and loading the shop-explore page's sections, categories, products,
 * vouchers and banner. Every method returns an RxJava Observable wrapping a BaseResponse, and the
 * request is made when that Observable is subscribed. A nullable @Query argument passed as null is
 * left out of the URL entirely. Paths starting with "/" resolve against the host root, while the
 * others resolve against the base URL's path.
 */
package com.dalvivo.seller.pojo.service

import com.google.gson.JsonObject
import com.dalvivo.authentication.pojo.model.Shop
import com.dalvivo.seller.pojo.model.ActiveShippingMethod
import com.dalvivo.seller.pojo.model.Category
import com.dalvivo.seller.pojo.model.OverviewProducts
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.model.StatisticsData
import com.dalvivo.seller.pojo.model.Voucher
import com.dalvivo.seller.pojo.model.shop_statistics.ProductRankStatistics
import com.dalvivo.seller.pojo.response.BaseResponse
import com.dalvivo.seller.pojo.response.StaticSectionResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ShopService {
  /**
   * Sends a POST with no body; the wrapped payload is typed Any, so callers get no typed result.
   */
  @POST("api/v1/mobile/shops")
  fun createShop()
      : Observable<BaseResponse<Any>>

  /**
   * The body is typed Any, so any object the configured converter can serialize is accepted and
   * nothing is checked at compile time.
   */
  @POST("api/v1/mobile/shops/init-shop-country")
  fun initShopCountry(
      @Body body: Any
  ): Observable<BaseResponse<Shop>>

  @PUT("api/v1/mobile/shops/update-country")
  fun updateShopCountry(
      @Body body: Any
  ): Observable<BaseResponse<Shop>>

  @GET("/api/v1/mobile/shop-statistics/system-categories-of-shop")
  fun getListSystemCategoryThatIncludeInShop()
      : Observable<BaseResponse<List<Category>>>

  @GET("/api/v1/mobile/shops/statistics")
  fun getGeneralStatistics()
      : Observable<BaseResponse<StatisticsData>>

  /**
   * time_range is always sent; time_begin and time_end are dropped when null, so a request such as
   * ("custom", 1000, null) carries only the range and the begin value.
   */
  @GET("/api/v1/mobile/shop-statistics/new-general-statistics")
  fun getGeneralAndChartStatistics(
      @Query("time_range") timeRange: String,
      @Query("time_begin") timeBegin: Long?,
      @Query("time_end") timeEnd: Long?
  ): Observable<BaseResponse<StatisticsData>>

  /**
   * The payload comes back as a raw JsonObject, so callers must read its fields themselves.
   */
  @GET("/api/v1/mobile/shop-statistics/user-trends")
  fun getUserTrends(
      @Query("trend_type") trendType: String,
      @Query("time_range") timeRange: String,
      @Query("time_begin") timeBegin: Long?,
      @Query("time_end") timeEnd: Long?,
      @Query("sort_direction") sort: String
  ): Observable<BaseResponse<JsonObject>>

  /**
   * limit=20 is fixed in the path, and Retrofit appends the other query values after it. Every
   * argument except rankingType and timeRange may be null and is then omitted.
   */
  @GET("/api/v1/mobile/shop-statistics/new-product-ranking?limit=20")
  fun getProductRanking(
      @Query("ranking_type") rankingType: String,
      @Query("time_range") timeRange: String,
      @Query("time_begin") timeBegin: Long?,
      @Query("time_end") timeEnd: Long?,
      @Query("category_id") categoryId: String?,
      @Query("page") page: Int?,
      @Query("sort_direction") sort: String?
  ): Observable<BaseResponse<List<ProductRankStatistics>>>

  @PUT("api/v1/mobile/shops/refund-conditions")
  fun settingRefundConditions(
      @Body body: Any
  ): Observable<BaseResponse<Any>>

  @GET("/api/v1/mobile/shops/{id}")
  fun getShopDetail(
      @Path("id") id: String,
  ): Observable<BaseResponse<Shop>>

  @POST("/api/v1/mobile/shops/setting")
  fun updateShopSetting(
      @Body json: Any
  ): Observable<BaseResponse<Shop>>

  /**
   * The path id is the upper category's id, and page is omitted when null.
   */
  @GET("api/v1/mobile/category-buyer/{id}/products")
  fun getProductByCategory(
      @Path("id") upperCategoryId: String,
      @Query("page") page: Int?
  )
      : Observable<BaseResponse<List<Product>>>

  // Explore shop
  @GET("api/v1/mobile/shop-explores/{id}")
  fun getShopStaticSection(
      @Path("id") shopId: String,
  )
      : Observable<BaseResponse<List<StaticSectionResponse>>>

  @GET("api/v1/mobile/shop-explores/{id}/categories")
  fun getShopExploreCategory(
      @Path("id") shopId: String,
      @Query("page") page: Int?
  )
      : Observable<BaseResponse<List<Category>>>

  @GET("api/v1/mobile/shop-explores/{id}/all-categories")
  fun getShopExploreAllCategory(
      @Path("id") shopId: String,
      @Query("page") page: Int?
  )
      : Observable<BaseResponse<List<Category>>>

  @GET("api/v1/mobile/shop-explores/{id}/overview-products")
  fun getShopExploreOverviewProducts(
      @Path("id") shopId: String
  )
      : Observable<BaseResponse<List<OverviewProducts>>>

  /**
   * orderBy is non-null and is always sent under the camel-case key "orderBy".
   */
  @GET("api/v1/mobile/shop-explores/{id}/products")
  fun getShopExploreProduct(
      @Path("id") shopId: String,
      @Query("page") page: Int?,
      @Query("orderBy") orderBy: String
  )
      : Observable<BaseResponse<List<Product>>>

  /**
   * type is always sent; page and limit are optional and are omitted when null.
   */
  @GET("api/v1/mobile/shop-explores/{id}/products-type")
  fun getShopExploreOverviewProductsByType(
      @Path("id") shopId: String,
      @Query("type") type: String,
      @Query("page") page: Int?,
      @Query("limit") limit: Int?
  )
      : Observable<BaseResponse<List<Product>>>

  @GET("api/v1/mobile/shop-explores/{id}/suggest-products")
  fun getShopExploreSuggestProducts(
      @Path("id") shopId: String,
      @Query("page") page: Int?,
      @Query("limit") limit: Int?
  ): Observable<BaseResponse<List<Product>>>

  @GET("api/v1/mobile/shop-explores/{id}/vouchers")
  fun getShopExploreVouchers(
      @Path("id") shopId: String,
  ): Observable<BaseResponse<List<Voucher>>>

  // update banner shop explore
  @PATCH("api/v1/mobile/shop-explores/{id}/banner")
  fun updateMiddleBannerShopExplore(
      @Path("id") shopId: String,
      @Body json: Any
  ): Observable<BaseResponse<Shop>>

  @GET("api/v1/mobile/voucher-buyer/{id}")
  fun getMyVoucherDetail(
      @Path("id") id: String,
  ): Observable<BaseResponse<Voucher>>


  /**
   * Sends the id in the path and the Any-typed body to the "active" route, returning the resulting
   * ActiveShippingMethod.
   */
  @PUT("api/v1/mobile/shops/active/{id}")
  fun activeShippingMethod(
      @Path("id") id: String,
      @Body body: Any
  )
      : Observable<BaseResponse<ActiveShippingMethod>>

}
