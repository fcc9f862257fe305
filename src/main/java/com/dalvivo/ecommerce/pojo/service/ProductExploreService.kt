/*
 * Declares the Retrofit calls for product detail, size charts, similar and suggested products,
 * group-buy lists and bookmarking. Each returns an Observable that sends its request when
 * subscribed, parsed into BaseResponse, BaseWithPaginateResponse or ProductSuggestResponse as
 * declared.
 */
package com.dalvivo.ecommerce.pojo.service

import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.SizeChart
import com.dalvivo.ecommerce.pojo.response.BaseResponse
import com.dalvivo.ecommerce.pojo.response.BaseWithPaginateResponse
import com.dalvivo.ecommerce.pojo.response.BookmarkProductResponse
import com.dalvivo.ecommerce.pojo.response.ProductSuggestResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductExploreService {

    @GET("api/v1/mobile/product-explores/{id}")
    fun getProductDetail(@Path("id") id: String): Observable<BaseResponse<Product>>

    /**
     * The product id fills the path, while page and limit page the similar list.
     */
    @GET("api/v1/mobile/products/{id}/similar")
    fun getProductSimilar(
        @Path("id") id: String,
        @Query("page") page: Int, @Query("limit") limit: Int,
    ): Observable<BaseResponse<MutableList<Product>?>>

    @GET("api/v1/mobile/product-explores/{id}/product-sizechart")
    fun getProductSizeChartDetail(@Path("id") productID: String): Observable<BaseResponse<SizeChart>>

    @GET("api/v1/mobile/product-explores/{id}/preview-sizechart")
    fun getSizeChartPreview(@Path("id") productID: String): Observable<BaseResponse<SizeChart>>

    /**
     * getProductSuggestV2 takes the same three arguments under the v1 product-explores path. Both
     * send random_number along with page and limit and parse into ProductSuggestResponse.
     */
    @GET("api/v2/mobile/suggest-products")
    fun getProductSuggest(
        @Query("page") page: Int, @Query("limit") limit: Int,
        @Query("random_number") randomNumber: Int
    ): Observable<ProductSuggestResponse<MutableList<Product>?>>

    @GET("api/v1/mobile/product-explores/suggest-products")
    fun getProductSuggestV2(
        @Query("page") page: Int, @Query("limit") limit: Int,
        @Query("random_number") randomNumber: Int
    ): Observable<ProductSuggestResponse<MutableList<Product>?>>

    /**
     * limit comes before page here, the reverse of most methods, so positional calls must follow
     * this order. excludeId is required and always sent.
     */
    @GET("api/v1/mobile/shop-explores/{id}/shop-suggest-products")
    fun getShopSuggestProduct(
        @Path("id") id: String, @Query("limit") limit: Int,
        @Query("page") page: Int, @Query("excludeId") excludeId: String
    ): Observable<BaseResponse<MutableList<Product>?>>

    /**
     * getAlmostFullProductsByCategory sends the same path with an added category and parses into
     * plain BaseResponse instead of the paginated wrapper.
     */
    @GET("api/v1/mobile/product-explores/group-buy-almost-completed")
    fun getAlmostFullProducts(
        @Query("page") page: Int, @Query("limit") limit: Int
    ): Observable<BaseWithPaginateResponse<MutableList<Product>?>>

    @GET("api/v1/mobile/product-explores/group-buy-almost-completed")
    fun getAlmostFullProductsByCategory(
        @Query("category") category: String,
        @Query("page") page: Int, @Query("limit") limit: Int
    ): Observable<BaseResponse<MutableList<Product>?>>

    /**
     * A POST with no body that uses only the product id in the path, answering with
     * BookmarkProductResponse.
     */
    @POST("api/v1/mobile/product-explores/{id}/toogleBookmark")
    fun bookmarkProduct(@Path("id") id: String): Observable<BaseResponse<BookmarkProductResponse>>
}
