/*
 * Forwards order operations to the injected OrderService and maps each response envelope to the
 * piece callers use: its data, its paginate block, or its success flag. The three paged queries
 * fix the page size at 20. A filter's item list and its pagination come from two separate requests
 * with identical arguments.
 */
package com.dalvivo.ecommerce.pojo.repository

import com.dalvivo.ecommerce.pojo.model.Order
import com.dalvivo.ecommerce.pojo.model.OrderGroup
import com.dalvivo.ecommerce.pojo.model.Paginate
import com.dalvivo.ecommerce.pojo.model.UnreadCountOrder
import com.dalvivo.ecommerce.pojo.repository.paramaters.OrderParam
import com.dalvivo.ecommerce.pojo.service.OrderService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class OrderRepository @Inject constructor(
    private val orderService: OrderService,

    ) : BaseRepository() {

    fun createOrder(orderParam: OrderParam): Observable<OrderGroup> =
        orderService.createOrder(order = orderParam)
            .map { it.data }
    /**
     * pageSize is fixed at 20 for all three paged calls, so callers choose only the page number.
     */
    fun getOrdersByFilter(page: Int, filterType: String): Observable<List<Order>> =
        orderService.getOrdersByFilter(
            page = page,
            pageSize = 20,
            filter = filterType
        ).map { it.data }

    /**
     * This takes the same arguments as getOrdersByFilter but keeps the paginate block instead of
     * the item list.
     */
    fun getPaginateOrdersByFilter(page: Int, filterType: String): Observable<Paginate> =
        orderService.getPaginateOrdersByFilter(
            page = page,
            pageSize = 20,
            filter = filterType
        ).map { it.paginate }

    fun searchOrder(page: Int, keyword: String): Observable<List<Order>> =
        orderService.searchOrders(
            page = page,
            pageSize = 20,
            keyword = keyword
        ).map { it.data }

    /**
     * The return type is inferred from the service's response data, unlike the explicitly typed
     * methods above.
     */
    fun getOrderDetail(id: String) =
        orderService.getOrderDetail(
            id = id
        ).map { it.data }

    fun getOrderSellerDetail(id: String) =
        orderService.getOrderSellerDetail(
            id = id
        ).map { it.data }

    /**
     * The free-text reason travels in the body under cancel_reason, while the id is sent as a
     * separate argument.
     */
    fun cancelOrder(id: String,reason: String) =
        orderService.cancelOrder(
            id = id,
            body = mapOf("cancel_reason" to reason)
        ).map { it.data }

    fun confirmShippedOrder(id: String) =
        orderService.confirmShippedOrder(
            id = id
        ).map { it.data }

    /**
     * The body is forwarded unchanged, so the caller must supply whatever keys the service
     * expects. Only the success flag comes back, not any data.
     */
    fun createReturnOrder(id: String, body: Map<String, Any?>) =
        orderService.createReturnOrderMulti(
            id = id,
            body = body
        ).map { it.success }

    /**
     * The order item id is wrapped under item_id, so only one item per call is named.
     */
    fun cancelReturnOrder(id: String, orderItemId: String) =
        orderService.cancelReturnOrder(
            id = id,
            body = mapOf("item_id" to orderItemId),
        ).map { it.success }

    fun getProcessPendingOrder() =
        orderService.getProcessPendingOrder().map { it.data }

    fun getUnreadCountOrder(): Observable<List<UnreadCountOrder>> =
        orderService.getUnreadCountOrder().map { it.data }


    /**
     * Although named like a read, this sends the order number in a body under order_number and
     * returns the success flag.
     */
    fun getMarkOrderAsRead(orderNumber: String) =
        orderService.getMarkOrderAsRead(mapOf("order_number" to orderNumber)).map { it.success }
}
