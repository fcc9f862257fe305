package com.dalvivo.seller.pojo.service

import com.dalvivo.seller.pojo.model.Order
import com.dalvivo.seller.pojo.model.ReasonReturn
import com.dalvivo.seller.pojo.model.UnreadCountOrderSeller
import com.dalvivo.seller.pojo.response.BaseResponse
import com.dalvivo.seller.pojo.response.BaseResponseWithPaginate

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * ## OrderService
 *
 * Retrofit service interface dedicated to the order feature (seller).
 *
 * Functions:
 * 1. getOrderSellerUnreadCount: Get order unread count.
 * 2. getPaginateOrdersWithFilter: Get orders with filter type (with paging).
 * 3. getOrdersWithFilter: Get orders with filter type (no paging metadata).
 * 4. getOrderDetail: Get order detail by order id.
 * 5. getMarkOrderAsRead: Mark orders as read.
 * 6. confirmCancelOrder: Confirm or deny buyer cancellation request.
 * 7. confirmShippedOrder: Confirm that the order has been shipped.
 * 8. getReasonRejectReturnOrder: Get the list of reject-return reasons.
 * 9. confirmRequestReturnOrder: Confirm or reject a buyer return request.
 * 10. confirmReceivedReturnOrder: Confirm receive of returned goods.
 * 11. cancelOrder: Cancel an order.
 * 12. changeNote: Change the note of an order.
 * 13. searchOrders: Search orders by keyword (with paging).
 * 14. prepareOrder: Prepare an order.
 */
interface OrderService {

    /**
     * ## getOrderSellerUnreadCount
     *
     * Get order unread count.
     *
     * * **Endpoint**: GET {baseUrl}api/v1/mobile/orders-seller/unread-count
     *
     * * **Response**: `BaseResponse<List<UnreadCountOrderSeller>>`
     */
    @GET("api/v1/mobile/orders-seller/unread-count")
    fun getOrderSellerUnreadCount(): Observable<BaseResponse<List<UnreadCountOrderSeller>>>

    /**
     * ## getPaginateOrdersWithFilter
     *
     * Get orders with filter type and paging.
     *
     * * **Endpoint**: GET {baseUrl}api/v1/mobile/orders-seller
     *
     * * **Response**: `BaseResponseWithPaginate<List<Order>>`
     *
     * * **Request**:
     *   - Query:
     *       - page (Int)
     *       - limit (Int)
     *       - filter_type (String)
     *
     * * **Notes**:
     *   - data: List<Order>
     *   - paginate: metadata phân trang
     */
    @GET("api/v1/mobile/orders-seller")
    fun getPaginateOrdersWithFilter(@Query("page") page: Int,
                                    @Query("limit") limit: Int,
                                    @Query("filter_type") filterType: String,
    ): Observable<BaseResponseWithPaginate<List<Order>>>

    /**
     * ## getOrdersWithFilter
     *
     * Get orders with filter type (without pagination metadata).
     *
     * * **Endpoint**: GET {baseUrl}api/v1/mobile/orders-seller
     *
     * * **Response**: `BaseResponse<List<Order>>`
     *
     * * **Request**:
     *   - Query:
     *       - page (Int)
     *       - limit (Int)
     *       - filter_type (String)
     *
     * * **Notes**:
     *   - data: List<Order>
     */
    @GET("api/v1/mobile/orders-seller")
    fun getOrdersWithFilter(@Query("page") page: Int,
                            @Query("limit") limit: Int,
                            @Query("filter_type") filterType: String,
    ): Observable<BaseResponse<List<Order>>>

    /**
     * ## getOrderDetail
     *
     * Get order detail by order id.
     *
     * * **Endpoint**: GET {baseUrl}api/v1/mobile/orders-seller/{id}
     *
     * * **Response**: `BaseResponse<Order>`
     *
     * * **Path Parameters**:
     *   @Path("id") id → order id
     *
     * * **Notes**:
     *   - Không cần request body.
     */
    @GET("api/v1/mobile/orders-seller/{id}")
    fun getOrderDetail(@Path("id") id: String): Observable<BaseResponse<Order>>

    /**
     * ## getMarkOrderAsRead
     *
     * Mark orders as read.
     *
     * * **Endpoint**: POST {baseUrl}api/v1/mobile/orders-seller/mark-order-as-read
     *
     * * **Response**: `BaseResponse`
     *
     * * **Request body**:
     *   @Body body: dữ liệu đơn hàng cần đánh dấu đã đọc
     */
    @POST("api/v1/mobile/orders-seller/mark-order-as-read")
    fun getMarkOrderAsRead(@Body body: Any): Observable<BaseResponse<Any>>

    /**
     * ## confirmCancelOrder
     *
     * Confirm or deny buyer cancellation request.
     *
     * * **Endpoint**: PATCH {baseUrl}api/v1/mobile/orders-seller/{id}/confirm-cancel
     *
     * * **Response**: `BaseResponse`
     *
     * * **Path Parameters**:
     *   @Path("id") id → order id
     *
     * * **Request body**:
     *   @Body body: dữ liệu xác nhận
     */
    @PATCH("api/v1/mobile/orders-seller/{id}/confirm-cancel")
    fun confirmCancelOrder(@Path("id") id: String,
                           @Body body: Any,
    ): Observable<BaseResponse<Any>>

    /**
     * ## confirmShippedOrder
     *
     * Confirm that the order has been shipped.
     *
     * * **Endpoint**: PATCH {baseUrl}api/v1/mobile/orders-seller/{id}/confirm-shipped
     *
     * * **Response**: `BaseResponse`
     *
     * * **Path Parameters**:
     *   @Path("id") id → order id
     *
     * * **Request**:
     *   - Không cần body.
     */
    @PATCH("api/v1/mobile/orders-seller/{id}/confirm-shipped")
    fun confirmShippedOrder(@Path("id") id: String): Observable<BaseResponse<Any>>

    /**
     * ## getReasonRejectReturnOrder
     *
     * Get list of the return reject reasons.
     *
     * * **Endpoint**: GET {baseUrl}api/v1/public/reject-reasons
     *
     * * **Response**: `BaseResponse<List<ReasonReturn>>`
     *
     * * **Request**:
     *   - Không có query, không có body.
     *
     * * **Notes**:
     *   - `data` là danh sách ReasonReturn.
     */
    @GET("api/v1/public/reject-reasons")
    fun getReasonRejectReturnOrder(): Observable<BaseResponse<List<ReasonReturn>>>

    /**
     * ## confirmRequestReturnOrder
     *
     * Confirm or deny the return request.
     *
     * * **Endpoint**: PUT {baseUrl}api/v2/mobile/orders-seller/{id}/refund/approve-reject
     *
     * * **Response**: `BaseResponse<Order>`
     *
     * * **Path Parameters**:
     *   @Path("id") id → order id
     *
     * * **Request body**:
     *   @Body body: dữ liệu xác nhận
     */
    @PUT("api/v2/mobile/orders-seller/{id}/refund/approve-reject")
    fun confirmRequestReturnOrder(@Path("id") id: String,
                                  @Body body: Any,
    ): Observable<BaseResponse<Order>>

    /**
     * ## confirmReceivedReturnOrder
     *
     * Confirm the received returned goods.
     *
     * * **Endpoint**: PATCH {baseUrl}api/v2/mobile/orders-seller/{id}/confirm-received
     *
     * * **Response**: `BaseResponse<Order>`
     *
     * * **Path Parameters**:
     *   @Path("id") id → order id
     *
     * * **Request body**:
     *   @Body body: dữ liệu xác nhận
     */
    @PATCH("api/v2/mobile/orders-seller/{id}/confirm-received")
    fun confirmReceivedReturnOrder(@Path("id") id: String,
                                   @Body body: Any,
    ): Observable<BaseResponse<Order>>

    /**
     * ## cancelOrder
     *
     * Cancel the order.
     *
     * * **Endpoint**: PATCH {baseUrl}api/v1/mobile/orders-seller/{id}/cancel
     *
     * * **Response**: `BaseResponse`
     *
     * * **Path Parameters**:
     *   @Path("id") id → order id
     *
     * * **Request body**:
     *   @Body body: dữ liệu hủy đơn
     */
    @PATCH("api/v1/mobile/orders-seller/{id}/cancel")
    fun cancelOrder(@Path("id") id: String, @Body body: Any): Observable<BaseResponse<Any>>

    /**
     * ## changeNote
     *
     * Change the note of an order.
     *
     * * **Endpoint**: PATCH {baseUrl}api/v1/mobile/orders-seller/{id}/seller-note
     *
     * * **Response**: `BaseResponse`
     *
     * * **Path Parameters**:
     *   @Path("id") id → order id
     *
     * * **Request body**:
     *   @Body body: dữ liệu ghi chú
     */
    @PATCH("api/v1/mobile/orders-seller/{id}/seller-note")
    fun changeNote(@Path("id") id: String, @Body body: Any): Observable<BaseResponse<Any>>

    /**
     * ## searchOrders
     *
     * Search order by any keyword.
     *
     * * **Endpoint**: GET {baseUrl}api/v1/mobile/orders-seller/search
     *
     * * **Response**: `BaseResponse<List<Order>>`
     *
     * * **Request**:
     *   - Query:
     *       @Query("limit") limit → Int
     *       @Query("page") page → Int
     *       @Query("keyword") keyword → String
     *
     * * **Notes**:
     *   - `data` là danh sách đơn hàng tìm được.
     */
    @GET("api/v1/mobile/orders-seller/search")
    fun searchOrders(@Query("limit") limit: Int,
                     @Query("page") page: Int,
                     @Query("keyword") keyword: String): Observable<BaseResponse<List<Order>>>

    /**
     * ## prepareOrder
     *
     * Prepare order.
     *
     * * **Endpoint**: POST {baseUrl}api/v1/mobile/orders-seller/create-order
     *
     * * **Response**: `BaseResponse`
     *
     * * **Request body**:
     *   @Body body: dữ liệu đơn hàng
     */
    @POST("api/v1/mobile/orders-seller/create-order")
    fun prepareOrder(@Body body: Any): Observable<BaseResponse<Any>>
}
