package com.dalvivo.seller.pojo.service

import com.dalvivo.seller.pojo.model.GroupBuyShop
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
 * ## GroupBuyService
 *
 * Retrofit service interface dedicated to the group buy feature (shop group buy).
 *
 * Functions:
 * 1. getShopGroupBuyByFilter: Get shop group buy by filter type and page.
 * 2. getShopGroupBuyDetail: Get shop group buy detail by id.
 * 3. createShopGroupBuy: Create a group buy program.
 * 4. updateShopGroupBuy: Update group buy detail.
 * 5. deleteShopGroupBuy: Delete group buy.
 * 6. endShopGroupBuy: End group buy.
 */
interface GroupBuyService {

    /**
     * ## getShopGroupBuyByFilter
     *
     * Get shop group buy by filter type.
     *
     * * **Purpose**:
     *   Lấy danh sách chương trình mua chung của shop theo filter type.
     *
     * * **Endpoint**: `GET {baseUrl}api/v1/mobile/group-buy/list-group-buy`
     *
     * * **Response**: `BaseResponse<List<GroupBuyShop>>`
     *
     * * **Query Parameters**:
     *   @Query("page")   page        → page number
     *   @Query("limit")  limit       → page size
     *   @Query("type")   filterType  → filter type
     *
     * * **Notes**:
     *   - Không cần body.
     */
    @GET("api/v1/mobile/group-buy/list-group-buy")
    fun getShopGroupBuyByFilter(@Query("page") page: Int,
                                @Query("limit") limit: Int,
                                @Query("type") filterType: String
    ): Observable<BaseResponse<List<GroupBuyShop>>>

    /**
     * ## getShopGroupBuyDetail
     *
     * Get shop group buy detail.
     *
     * * **Purpose**:
     *   Lấy thông tin chi tiết của một chương trình mua chung cụ thể.
     *
     * * **Endpoint**: `GET {baseUrl}api/v1/mobile/group-buy/{id}`
     *
     * * **Response**: `BaseResponse<GroupBuyShop>`
     *
     * * **Path Parameters**:
     *   @Path("id") id → group buy id
     *
     * * **Notes**:
     *   - Không cần body.
     */
    @GET("api/v1/mobile/group-buy/{id}")
    fun getShopGroupBuyDetail(@Path(value = "id") id: String): Observable<BaseResponse<GroupBuyShop>>

    /**
     * ## createShopGroupBuy
     *
     * Create group buy program.
     *
     * * **Purpose**:
     *   Tạo chương trình mua chung mới cho shop.
     *
     * * **Endpoint**: `POST {baseUrl}api/v1/mobile/group-buy`
     *
     * * **Response**: `BaseResponse`
     *
     * * **Request body**:
     *   @Body body → dữ liệu chương trình mua chung.
     */
    @POST("api/v1/mobile/group-buy")
    fun createShopGroupBuy(@Body body: Any): Observable<BaseResponse<Any>>

    /**
     * ## updateShopGroupBuy
     *
     * Update group buy detail.
     *
     * * **Purpose**:
     *   Chỉnh sửa chương trình mua chung của shop.
     *
     * * **Endpoint**: `PUT {baseUrl}api/v1/mobile/group-buy/{id}`
     *
     * * **Response**: `BaseResponse`
     *
     * * **Path Parameters**:
     *   @Path("id") id → group buy id
     *
     * * **Request body**: dữ liệu chương trình mua chung.
     */
    @PUT("api/v1/mobile/group-buy/{id}")
    fun updateShopGroupBuy(@Path(value = "id") id: String,
                           @Body body: Any): Observable<BaseResponse<Any>>

    /**
     * ## deleteShopGroupBuy
     *
     * Delete group buy.
     *
     * * **Purpose**:
     *   Xóa chương trình mua chung của shop.
     *
     * * **Endpoint**: `DELETE {baseUrl}api/v1/mobile/group-buy/{id}`
     *
     * * **Response**: `BaseResponse`
     *
     * * **Path Parameters**:
     *   @Path("id") id → group buy id
     *
     * * **Notes**:
     *   - Không cần body.
     */
    @DELETE("api/v1/mobile/group-buy/{id}")
    fun deleteShopGroupBuy(@Path(value = "id") id: String): Observable<BaseResponse<Any>>

    /**
     * ## endShopGroupBuy
     *
     * End group buy.
     *
     * * **Purpose**:
     *   Kết thúc chương trình mua chung.
     *
     * * **Endpoint**: `PUT {baseUrl}api/v1/mobile/group-buy/{id}/end-group-buy`
     *
     * * **Response**: `BaseResponse`
     *
     * * **Path Parameters**:
     *   @Path("id") id → group buy id
     *
     * * **Notes**:
     *   - Không cần body.
     */
    @PUT("api/v1/mobile/group-buy/{id}/end-group-buy")
    fun endShopGroupBuy(@Path(value = "id") id: String): Observable<BaseResponse<Any>>
}
