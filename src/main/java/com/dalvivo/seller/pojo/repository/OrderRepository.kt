/*
 * Exposes seller order operations as Rx streams over OrderService: listing, paging, detail,
 * search, unread counts and state changes such as cancel, ship, prepare and return handling. Reads
 * map the response envelope's data to models, the paging read takes its paginate field, and
 * cancel, note, ship and prepare map only the success flag. Request bodies are small maps built
 * here, whose keys are the field names the service receives.
 */
package com.dalvivo.seller.pojo.repository

import com.dalvivo.common.ext.getDefault
import com.dalvivo.seller.pojo.model.Order
import com.dalvivo.seller.pojo.model.Paginate
import com.dalvivo.seller.pojo.model.ReasonReturn
import com.dalvivo.seller.pojo.model.UnreadCountOrderSeller
import com.dalvivo.seller.pojo.repository.paramaters.RejectReason
import com.dalvivo.seller.pojo.repository.paramaters.RejectReasonParam
import com.dalvivo.seller.pojo.service.OrderService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class OrderRepository @Inject constructor(
    private val orderService: OrderService
) : BaseRepository() {
    fun getOrdersWithFilter(
        token: String,
        page: Int,
        limit: Int,
        filterType: String
    ): Observable<List<Order>> {
        return orderService.getOrdersWithFilter(page, limit, filterType).map { it.data as List<Order> }
    }

    /**
     * Takes the same page, limit and filter as getOrdersWithFilter but makes a separate service
     * call, so a caller wanting both the items and the paging info sends two requests.
     */
    fun getPaginateOrdersWithFilter(
        token: String,
        page: Int,
        limit: Int,
        filterType: String
    ): Observable<Paginate> {
        return orderService.getPaginateOrdersWithFilter(page, limit, filterType).map { it.paginate }
    }

    fun getOrderDetail(token: String, id: String): Observable<Order> {
        return orderService.getOrderDetail(id).map { it.data as Order }
    }

    /**
     * Both this method and the next return only the success flag, not the updated order.
     */
    fun cancelOrder(token: String, id: String, reason: String): Observable<Boolean> {
        return orderService.cancelOrder(id, mapOf("cancel_reason" to reason)).map { it.success }
    }

    fun confirmCancelOrder(token: String, id: String, approved: Boolean): Observable<Boolean> {
        return orderService.confirmCancelOrder(id, mapOf("is_approved" to approved))
            .map { it.success }
    }

    fun changeNoteOrder(token: String, id: String, note: String): Observable<Boolean> {
        return orderService.changeNote(id, mapOf("seller_note" to note)).map { it.success }
    }

    fun confirmShippedOrder(token: String, id: String): Observable<Boolean> {
        return orderService.confirmShippedOrder(id).map { it.success }
    }

    fun prepareOrder(token: String, id: String, addressId: String): Observable<Boolean> {
        // Unlike the other actions, the order id travels in the body as order_id next to the
        // chosen address.
        val params = mapOf("order_id" to id, "address_id" to addressId)
        return orderService.prepareOrder(params).map { it.success }
    }

    fun confirmRequestReturnOrder(
        id: String,
        rejectReasonParam: RejectReasonParam?
    ): Observable<Order> {

        // A reject reason is only sent when the return request is declined
        val rejectReason: RejectReason? = if (rejectReasonParam?.isApproved == false) {
            // Each reason is replaced by getDefault applied to its code, and the other fields are
            // copied as given. For example, isApproved false with two reasons sends a
            // reject_reason holding two entries, while isApproved true or null sends reject_reason
            // as null.
            RejectReason(
                reasons = rejectReasonParam.reasons.map { rr -> getDefault(rr.code) },
                images = rejectReasonParam.images,
                video = rejectReasonParam.video,
                note = rejectReasonParam.note,
                email = rejectReasonParam.email
            )
        } else null

        // A null rejectReasonParam still sends the request, with is_approved, item_id and
        // reject_reason all null in the map.
        return orderService.confirmRequestReturnOrder(
            id,
            mapOf(
                "is_approved" to rejectReasonParam?.isApproved,
                "item_id" to rejectReasonParam?.orderItemId,
                "reject_reason" to rejectReason
            )
        ).map { it.data as Order }
    }

    fun confirmReceivedReturnOrder(id: String, orderItemId: String): Observable<Order> {
        return orderService.confirmReceivedReturnOrder(
            id,
            mapOf("item_id" to orderItemId)
        ).map { it.data as Order }
    }

    fun getReasonRejectReturnOrder(): Observable<List<ReasonReturn>> {
        return orderService.getReasonRejectReturnOrder().map { it.data as List<ReasonReturn> }
    }

    fun sellerSearchOrder(page: Int, keyword: String): Observable<List<Order>> {
        // The page size is fixed at 20 here, so callers choose only the page and the keyword.
        return orderService.searchOrders(limit = 20, page = page, keyword = keyword).map {
            it.data as List<Order>
        }
    }

    fun getOrderSellerUnreadCount(): Observable<List<UnreadCountOrderSeller>> {
        return orderService.getOrderSellerUnreadCount().map { it.data as List<UnreadCountOrderSeller> }
    }

    /**
     * Unlike the other reads, data is passed on without a cast, so callers receive whatever the
     * service returned.
     */
    fun getMarkOrderAsRead(orderNumber: String): Observable<Any> {
        return orderService.getMarkOrderAsRead(mapOf("order_number" to orderNumber))
            .map { it.data }
    }
}
