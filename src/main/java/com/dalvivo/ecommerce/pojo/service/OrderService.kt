/*
 * Declares the Retrofit calls for buyer orders: creating, cancelling, confirming shipment,
 * starting or cancelling a return, reading details and lists, searching, and read markers. Request
 * bodies are typed Any, so their JSON shape comes from whatever object the caller passes to the
 * configured converter. Each method returns an Observable that sends its request only when
 * subscribed.
 */
package com.dalvivo.ecommerce.pojo.service

import com.dalvivo.ecommerce.pojo.model.Order
import com.dalvivo.ecommerce.pojo.model.OrderGroup
import com.dalvivo.ecommerce.pojo.model.UnreadCountOrder
import com.dalvivo.ecommerce.pojo.response.BaseResponse
import com.dalvivo.ecommerce.pojo.response.BaseWithPaginateResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderService {
    /**
     * cancelOrder and confirmShippedOrder answer with the updated Order, while the refund-cancel
     * call answers with an untyped Any payload.
     */
    @PATCH("api/v1/mobile/orders/{id}/cancel")
    fun cancelOrder(@Path("id") id: String, @Body body: Any):
            Observable<BaseResponse<Order>>

    @PATCH("api/v2/mobile/orders/{id}/refund/cancel")
    fun cancelReturnOrder(@Path("id") id: String, @Body body: Any):
            Observable<BaseResponse<Any>>

    @PATCH("api/v1/mobile/orders/{id}/confirm-shipped")
    fun confirmShippedOrder(@Path("id") id: String):
            Observable<BaseResponse<Order>>

    @POST("api/v1/mobile/orders")
    fun createOrder(@Body order: Any):
            Observable<BaseResponse<OrderGroup>>

    @POST("api/v1/mobile/orders/{id}/refund")
    fun createReturnOrder(@Path("id") id: String, @Body body: Any):
            Observable<BaseResponse<Any>>


    /**
     * Same refund path as createReturnOrder, but under v2.
     */
    @POST("api/v2/mobile/orders/{id}/refund")
    fun createReturnOrderMulti(@Path("id") id: String, @Body body: Any):
            Observable<BaseResponse<Any>>

    @GET("api/v1/mobile/orders/{id}")
    fun getOrderDetail(@Path("id") id: String):
            Observable<BaseResponse<Order>>

    @GET("api/v1/mobile/orders-seller/{id}")
    fun getOrderSellerDetail(@Path("id") id: String):
            Observable<BaseResponse<Order>>

    /**
     * getPaginateOrdersByFilter sends the identical request and differs only in parsing into
     * BaseWithPaginateResponse. The pageSize argument is sent as limit.
     */
    @GET("api/v1/mobile/orders")
    fun getOrdersByFilter(
        @Query("page") page: Int, @Query("limit") pageSize: Int,
        @Query("filter_type") filter: String
    ): Observable<BaseResponse<MutableList<Order>>>

    @GET("api/v1/mobile/orders")
    fun getPaginateOrdersByFilter(
        @Query("page") page: Int, @Query("limit") pageSize: Int,
        @Query("filter_type") filter: String
    ): Observable<BaseWithPaginateResponse<MutableList<Order>>>

    /**
     * The payload is a bare Int, not a model.
     */
    @GET("api/v1/mobile/orders/process")
    fun getProcessPendingOrder():
            Observable<BaseResponse<Int>>

    @GET("api/v1/mobile/orders/unread-count")
    fun getUnreadCountOrder():
            Observable<BaseResponse<MutableList<UnreadCountOrder>?>>

    @GET("api/v1/mobile/orders/search")
    fun searchOrders(
        @Query("page") page: Int, @Query("limit") pageSize: Int,
        @Query("keyword") keyword: String
    ): Observable<BaseResponse<MutableList<Order>?>>

    /**
     * Despite the get prefix, this is a POST carrying a body.
     */
    @POST("api/v1/mobile/orders/mark-order-as-read")
    fun getMarkOrderAsRead(@Body body: Any):
            Observable<BaseResponse<Any>>
}
