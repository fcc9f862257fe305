package com.dalvivo.seller.pojo.service

import com.dalvivo.seller.pojo.model.DetailSize
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.model.ReasonReturn
import com.dalvivo.seller.pojo.model.ShapeProduct
import com.dalvivo.seller.pojo.response.BaseResponse
import com.dalvivo.seller.pojo.response.PopularKeywordSearchSystem

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * ## ProductService
 *
 * Retrofit service interface dedicated to the shop product feature.
 *
 * Functions:
 * 1. getProductsByStatus: Fetch shop product list by filter type.
 * 2. getProductById: Get shop product detail by id.
 * 3. removeProduct: Remove a product by id.
 * 4. createProduct: Create a new shop product.
 * 5. updateProduct: Update an existing shop product by id.
 * 6. updateDraftProduct: Update a draft product by id.
 * 7. searchProduct: Search products by keyword / category / shop id.
 * 8. createDraftProduct: Create a draft product.
 * 9. changeProductVisibility: Change product visibility.
 * 10. getProductsValid: Fetch available products for the shop (valid-for-shop).
 * 11. getShapeHistory: Get shape history of a category.
 * 12. getReasonReturn: Fetch common return reasons.
 * 13. getDetailSize: Get size details.
 * 14. getKeywordPopularSearchSystem: Get popular search keywords.
 */
interface ProductService {

    /**
     * ## getProductsByStatus
     *
     * Get shop products by status (filter).
     *
     * * **Endpoint**: GET {baseUrl}api/v1/mobile/products/my-shop
     *
     * * **Response**: `BaseResponse<List<Product>>`
     *
     * * **Query Parameters**:
     *   @Query("filter_type") → String
     *   @Query("page")        → Int
     *   @Query("limit")       → Int
     */
    @GET("api/v1/mobile/products/my-shop")
    fun getProductsByStatus(@Query("filter_type") filterType: String,
                            @Query("page") page: Int?,
                            @Query("limit") limit: Int?
    ): Observable<BaseResponse<List<Product>>>

    /**
     * ## getProductById
     *
     * Get shop product detail by product id.
     *
     * * **Endpoint**: GET {baseUrl}api/v1/mobile/products/{id}
     *
     * * **Response**: `BaseResponse<Product>`
     *
     * * **Path Parameters**:
     *   @Path("id") id → product id
     *
     * * **Notes**:
     *   - Không cần body.
     *
     */
    @GET("api/v1/mobile/products/{id}")
    fun getProductById(@Path("id") id: String): Observable<BaseResponse<Product>>

    /**
     * ## removeProduct
     *
     * Remove a product by product id.
     *
     * * **Endpoint**: DELETE {baseUrl}/api/v1/mobile/products/{id}
     *
     * * **Response**: `BaseResponse`
     *
     * * **Path Parameters**:
     *   @Path("id") id → product id
     *
     * * **Notes**:
     *   - Không cần body.
     */
    @DELETE("/api/v1/mobile/products/{id}")
    fun removeProduct(@Path(value = "id") id: String): Observable<BaseResponse<Any>>

    /**
     * ## createProduct
     *
     * Create a shop product.
     *
     * * **Endpoint**: POST {baseUrl}/api/v1/mobile/products
     *
     * * **Response**: `BaseResponse<Product>`
     *
     * * **Request body**:
     *   @Body json: Any (payload tạo sản phẩm)
     */
    @POST("/api/v1/mobile/products")
    fun createProduct(@Body json: Any): Observable<BaseResponse<Product>>

    /**
     * ## updateProduct
     *
     * Update an existing shop product by id.
     *
     * * **Endpoint**: PUT {baseUrl}/api/v1/mobile/products/{id}
     *
     * * **Response**: `BaseResponse<Product>`
     *
     * * **Path Parameters**:
     *   @Path("id") id → product id
     *
     * * **Request body**:
     *   @Body json: Any (payload cập nhật sản phẩm)
     */
    @PUT("/api/v1/mobile/products/{id}")
    fun updateProduct(@Path("id") id: String, @Body json: Any): Observable<BaseResponse<Product>>

    /**
     * ## updateDraftProduct
     *
     * Update a draft product by id.
     *
     * * **Endpoint**: PUT {baseUrl}api/v1/mobile/products/update-draft/{id}
     *
     * * **Response**: `BaseResponse<Product>`
     *
     * * **Path Parameters**:
     *   @Path("id") id → draft product id
     *
     * * **Request body**:
     *   @Body json: Any (payload cập nhật bản nháp sản phẩm)
     */
    @PUT("api/v1/mobile/products/update-draft/{id}")
    fun updateDraftProduct(@Path("id") id: String, @Body json: Any): Observable<BaseResponse<Product>>

    /**
     * ## getProductsValid
     *
     * Get products which are valid for the shop.
     *
     * * **Endpoint**: GET {baseUrl}api/v1/mobile/products/valid-for-shop
     *
     * * **Response**: `BaseResponse<List<Product>>`
     *
     * * **Query Parameters**:
     *   @Query("page")  → Int
     *   @Query("limit") → Int
     *   @Query("has_allow_sell") → Int? (optional)
     */
    @GET("api/v1/mobile/products/valid-for-shop")
    fun getProductsValid(@Query("page") page: Int?,
                         @Query("limit") limit: Int?,
                         @Query("has_allow_sell") hasAllowSell: Int? = null,
    ): Observable<BaseResponse<List<Product>>>

    /**
     * ## searchProduct
     *
     * Search product by keyword / category / shop id.
     *
     * * **Endpoint**: GET {baseUrl}api/v1/mobile/products/search-product
     *
     * * **Response**: `BaseResponse<List<Product>>`
     *
     * * **Query Parameters**:
     *   @Query("page")     → Int
     *   @Query("limit")    → Int
     *   @Query("keyword")  → String
     *   @Query("category") → String
     *   @Query("shop_id")  → String
     */
    @GET("api/v1/mobile/products/search-product")
    fun searchProduct(@Query("page") page: Int,
                      @Query("limit") limit: Int,
                      @Query("keyword") keyword: String?,
                      @Query("category") categories: String,
                      @Query("shop_id") shopId: String,
    ): Observable<BaseResponse<List<Product>>>

    /**
     * ## createDraftProduct
     *
     * Create a draft product.
     *
     * * **Endpoint**: POST {baseUrl}api/v1/mobile/products/create-draft
     *
     * * **Response**: `BaseResponse<Product>`
     *
     * * **Request body**:
     *   @Body json: Any (payload tạo bản nháp sản phẩm)
     */
    @POST("api/v1/mobile/products/create-draft")
    fun createDraftProduct(@Body json: Any): Observable<BaseResponse<Product>>

    /**
     * ## changeProductVisibility
     *
     * Change product visibility.
     *
     * * **Purpose**:
     *   Hiển thị hoặc ẩn một sản phẩm.
     *
     * * **Endpoint**: PUT {baseUrl}/api/v1/mobile/products/{id}/active
     *
     * * **Response**: `BaseResponse`
     *
     * * **Path Parameters**:
     *   @Path("id") id → product id
     *
     * * **Request body**:
     *   @Body request: Any
     */
    @PUT("/api/v1/mobile/products/{id}/active")
    fun changeProductVisibility(@Path("id") id: String,
                                @Body request: Any
    ): Observable<BaseResponse<Any>>

    /**
     * ## getShapeHistory
     *
     * Get shape history of a category.
     *
     * * **Endpoint**: GET {baseUrl}api/v1/mobile/products/shape-history/{category_id}
     *
     * * **Response**: `BaseResponse<ShapeProduct>`
     *
     * * **Path Parameters**:
     *   @Path("category_id") categoryId → String (category id)
     *
     * * **Notes**:
     *   - Không cần request body.
     */
    @GET("api/v1/mobile/products/shape-history/{category_id}")
    fun getShapeHistory(@Path("category_id") categoryId: String): Observable<BaseResponse<ShapeProduct>>

    /**
     * ## getReasonReturn
     *
     * Get list of the common return reasons.
     *
     * * **Endpoint**: GET {baseUrl}api/v1/public/reasons
     *
     * * **Response**: `BaseResponse<List<ReasonReturn>>`
     *
     * * **Notes**:
     *   - Không có query param.
     *   - Không cần body.
     */
    @GET("api/v1/public/reasons")
    fun getReasonReturn(): Observable<BaseResponse<List<ReasonReturn>>>

    /**
     * ## getDetailSize
     *
     * Get size details.
     *
     * * **Endpoint**: POST {baseUrl}/api/v1/mobile/products/detail-size
     *
     * * **Response**: `BaseResponse<List<DetailSize>>`
     */
    @POST("/api/v1/mobile/products/detail-size")
    fun getDetailSize(@Body json: Any): Observable<BaseResponse<List<DetailSize>>>

    /**
     * ## getKeywordPopularSearchSystem
     *
     * Get popular search keywords.
     *
     * * **Endpoint**: GET {baseUrl}api/v1/mobile/home/popular-search
     *
     * * **Response**: `BaseResponse<PopularKeywordSearchSystem>`
     *
     * * **Notes**:
     *   - Không cần request body.
     */
    @GET("api/v1/mobile/home/popular-search")
    fun getKeywordPopularSearchSystem(): Observable<BaseResponse<PopularKeywordSearchSystem>>
}
