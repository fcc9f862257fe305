package com.dalvivo.seller.pojo.service

import com.dalvivo.seller.pojo.model.Category
import com.dalvivo.seller.pojo.model.CategoryOption
import com.dalvivo.seller.pojo.model.CategorySearch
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
 * ## CategoryService
 *
 * Retrofit service interface dedicated to the category management feature (shop categories).
 *
 * Functions:
 * 1. getCategoryByShop: Get list of categories by shop.
 * 2. getCategoryDetail: Get category detail by id. No request body. BaseResponse<Category>
 * 3. createCategory: Create a new shop category. BaseResponse<Category>
 * 4. updateCategory: Update an existing shop category. BaseResponse<Category>
 * 5. sortCategory: Sort categories. BaseResponse
 * 6. removeCategory: Remove category by id. BaseResponse
 */
interface CategoryService {

    /**
     * ## getCategoryByShop
     *
     * Get list of categories by shop.
     *
     * * **Purpose**:
     *   Lấy danh sách danh mục gắn với shop của user.
     *
     * * **Endpoint**: `GET {baseUrl}api/v1/mobile/categories/by-shop`
     *
     * * **Response**: `BaseResponse<List<Category>>`
     *
     * * **Notes**:
     *   - Không cần body, không cần query.
     */
    @GET("api/v1/mobile/categories/by-shop")
    fun getCategoryByShop(): Observable<BaseResponse<List<Category>>>

    /**
     * ## getCategoryDetail
     *
     * Get category detail by id.
     *
     * * **Purpose**:
     *   Lấy chi tiết một danh mục theo id.
     *
     * * **Endpoint**: `GET {baseUrl}/api/v1/mobile/categories/{id}`
     *
     * * **Response**: `BaseResponse<Category>`
     *
     * * **Path Parameters**:
     *   @Path("id") id → category id
     *
     * * **Notes**:
     *   - Không cần body.
     */
    @GET("/api/v1/mobile/categories/{id}")
    fun getCategoryDetail(@Path(value = "id") id: String): Observable<BaseResponse<Category>>

    /**
     * ## createCategory
     *
     * Create a new shop category.
     *
     * * **Purpose**:
     *   Tạo mới danh mục shop.
     *
     * * **Endpoint**: `POST {baseUrl}api/v1/mobile/categories`
     *
     * * **Response**: `BaseResponse<Category>`
     *
     * * **Request body**:
     *   @Body json → dữ liệu danh mục
     */
    @POST("api/v1/mobile/categories")
    fun createCategory(@Body json: Any): Observable<BaseResponse<Category>>

    /**
     * ## updateCategory
     *
     * Update an existing shop category.
     *
     * * **Purpose**:
     *   Chỉnh sửa danh mục.
     *
     * * **Endpoint**: `PUT {baseUrl}api/v1/mobile/categories/{category_id}`
     *
     * * **Response**: `BaseResponse<Category>`
     *
     * * **Path Parameters**:
     *   @Path("category_id") categoryId → category id
     *
     * * **Request body**:
     *   @Body json → dữ liệu danh mục
     */
    @PUT("api/v1/mobile/categories/{category_id}")
    fun updateCategory(@Path("category_id") categoryId: String, @Body json: Any): Observable<BaseResponse<Category>>

    /**
     * ## sortCategory
     *
     * Sort categories.
     *
     * * **Purpose**:
     *   Sắp xếp lại danh sách category theo thứ tự mới.
     *
     * * **Endpoint**: `POST {baseUrl}api/v1/mobile/categories/sort`
     *
     * * **Response**: `BaseResponse`
     *
     * * **Request body**:
     *   @Body body → dữ liệu sắp xếp
     */
    @POST("api/v1/mobile/categories/sort")
    fun sortCategory(@Body body: Any): Observable<BaseResponse<Any>>

    /**
     * ## removeCategory
     *
     * Remove (delete) a category by its id.
     *
     * * **Purpose**:
     *   Xoá category theo category_id.
     *
     * * **Endpoint**: `DELETE {baseUrl}api/v1/mobile/categories/{category_id}`
     *
     * * **Response**: `BaseResponse`
     *
     * * **Path Parameters**:
     *   @Path("category_id") categoryId → category id
     *
     * * **Notes**:
     *   - Không yêu cầu body.
     */
    @DELETE("api/v1/mobile/categories/{category_id}")
    fun removeCategory(@Path(value = "category_id") categoryId: String): Observable<BaseResponse<Any>>

    // ---------------------------------------------------------------------
    // Request - create category (seller system categories)
    // ---------------------------------------------------------------------
    @GET("api/v1/mobile/categories/by-system/search")
    fun searchCategory(@Query("name") name: String): Observable<BaseResponse<List<List<CategorySearch>>>>

    /**
     * Uses the same path as requestNewCategory. GET lists the system categories, and POST submits
     * a request for a new one. The response is a flat list, unlike the nested lists that
     * searchCategory returns.
     */
    @GET("api/v1/mobile/categories/by-system")
    fun getSystemCategories(): Observable<BaseResponse<List<Category>>>

    /**
     * The body is typed Any, so the compiler never checks its shape. The converter serialises
     * whatever object is passed, and the server returns the created Category.
     */
    @POST("api/v1/mobile/categories/by-system")
    fun requestNewCategory(@Body json: Any): Observable<BaseResponse<Category>>

    /**
     * The id is the id of a category request, not of a shop category. Retrofit URL-encodes it, so
     * a slash inside it stays in one path segment.
     */
    @PUT("api/v1/mobile/categories/by-system/{id}")
    fun editRequestCategory(@Path("id") id: String, @Body body: Any): Observable<BaseResponse<Any>>

    /**
     * No body is sent. The result data is untyped Any, so callers should read only the success
     * fields of BaseResponse.
     */
    @DELETE("api/v1/mobile/categories/by-system/{id}")
    fun deleteRequestCategory(@Path("id") id: String): Observable<BaseResponse<Any>>

    // ---------------------------------------------------------------------
    // Category info system (select category attributes)
    // ---------------------------------------------------------------------
    @GET("api/v1/mobile/categories/{id}/category-info")
    fun getCategoriesInfo(@Path("id") id: String): Observable<BaseResponse<List<CategoryOption>>>

    /**
     * This path sits under products, not categories, and must be kept exactly as written. It
     * returns the same CategoryOption list type as getCategoriesInfo, so both can be parsed the
     * same way.
     */
    @GET("api/v1/mobile/products/category-info-historty/{id}")
    fun getCategoriesInfoHistory(@Path("id") id: String): Observable<BaseResponse<List<CategoryOption>>>
}
