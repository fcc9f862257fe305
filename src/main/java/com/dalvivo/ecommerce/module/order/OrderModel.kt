/*
 * Wraps a possibly null Order and works out, on every property read, what an order screen shows:
 * ids and addresses with empty-string or empty-list fallbacks, price fields, formatted deadlines,
 * and the status text, colour, icon and buttons for the order's state. The raw status strings are
 * first mapped to the nested enums by shippingStatus, paymentStatus, cancelType and refundStatus,
 * and each falls back to a default on unknown or null codes. shippingStatus and paymentMethodType
 * feed orderStatusType, which selects the header from getOrderStatusWrapper, the detail-screen
 * buttons and the group-buy referral link. Nothing is cached: the only state is the order
 * reference, so any getter that reads System.currentTimeMillis can return a different answer on a
 * later call. Localized text and resource ids come from the Context passed to each display method.
 */
package com.dalvivo.ecommerce.module.order

import android.content.Context
import com.dalvivo.common.ext.equalValue
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.common.utils.dayToMilliseconds
import com.dalvivo.common.utils.millisecondToDate
import com.dalvivo.common.utils.minuteToMilliseconds
import com.dalvivo.common.utils.toStringFormat
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.Address
import com.dalvivo.ecommerce.pojo.model.CardInfo
import com.dalvivo.ecommerce.pojo.model.Order
import com.dalvivo.ecommerce.pojo.model.OrderItem
import com.dalvivo.ecommerce.pojo.model.RefundItem
import com.dalvivo.ecommerce.pojo.model.ReturnInformations
import com.dalvivo.ecommerce.pojo.model.TypePaymentMethod
import com.dalvivo.ecommerce.pojo.model.VoucherOrder
import com.dalvivo.ecommerce.pojo.model.getPaymentType
import java.util.Date
import java.util.Locale

/**
 * order may be null, and then every getter returns its fallback. For example, a null order maps to
 * shippingStatus TYPE_PENDING, paymentMethodType CASH and therefore orderStatusType
 * WAIT_TO_CONFIRM.
 */
class OrderModel(val order: Order?) {

    /**
     * code is the raw string compared with order.paymentStatus in paymentStatus. Only these two
     * codes are recognised.
     */
    enum class PaymentStatus(val code: String) {
        TYPE_PENDING("pending"),
        TYPE_PAID("paid"),
    }

    /**
     * Each code is matched against order.shippingStatus in shippingStatus. Every when over this
     * enum in the class lists all constants without an else branch, so a new constant must be
     * handled in each of them.
     */
    enum class ShippingStatus(val code: String) {
        TYPE_PENDING("pending"),
        TYPE_WAIT_TO_PICK("wait_to_pick"),
        TYPE_SHIPPING("shipping"),
        TYPE_SHIPPED("shipped"),
        TYPE_CANCELING("canceling"),
        TYPE_CANCELED("canceled"),
        TYPE_RETURN("return"),
    }

    /**
     * key is compared with order.cancelType. Any other value, including null, becomes TYPE_SYSTEM
     * in cancelType.
     */
    enum class CancelType(val key: String) {
        TYPE_BUYER("buyer"),
        TYPE_SELLER("seller"),
        TYPE_SYSTEM("system")
    }

    /**
     * Any refund status other than these two keys, including null, is treated as TYPE_PROCESSING
     * by refundStatus.
     */
    enum class RefundStatus(val key: String) {
        TYPE_PROCESSING("processing"),
        TYPE_COMPLETED("completed")
    }

    /**
     * Matched per refund item by getRefundItemStatus, which returns null when an item's status
     * equals neither key.
     */
    enum class RefundItemStatus(val key: String) {
        OPENING("opening"),
        CANCELED("canceled")
    }

    /**
     * A finer state computed by orderStatusType. It splits pending orders by payment method and
     * paid flag, splits wait-to-pick orders by shipping label, recent payment and group fill, and
     * splits returns by refund outcome.
     */
    enum class OrderStatusType {
        WAIT_TO_PAYMENT,
        PAYMENT_SUCCESS,
        WAIT_TO_CONFIRM,
        WAIT_GROUP_BUY,
        PREPARING,
        PREPARED,
        SHIPPING,
        COMPLETED,
        CANCELING,
        CANCELED,
        RETURNING,
        RETURNED,
        RETURN_CANCELED,
    }

    /**
     * The single button for the order list, chosen by orderAction from shippingStatus and labelled
     * by getOrderActionToString.
     */
    enum class OrderAction {
        TYPE_CONTACT, // Liên hệ
        TYPE_PAYMENT, // Thanh toán
        TYPE_CONFIRM_RECEIVED, // Đã nhận hàng
        TYPE_WAITING_CONFIRM_RECEIVED, // Chờ xác nhận đã nhận hàng
        TYPE_REPURCHASE, // Mua lại
        TYPE_RATING, // Đánh giá
        TYPE_FEEDBACK, // Xem đánh giá
        TYPE_VIEW_DETAIL, // Xem chi tiết đơn hàng
        TYPE_VIEW_DETAIL_RETURN, // Xem chi tiết yêu cầu trả hàng
    }

    /**
     * The primary button on the detail screen, chosen by orderDetailMainAction. A null from that
     * getter means no primary button.
     */
    enum class OrderMainAction {
        TYPE_PAYMENT, // Thanh toán
        TYPE_CONFIRM_RECEIVED, // Đã nhận hàng
        TYPE_REPURCHASE, // Mua lại
        TYPE_RATING, // Đánh giá
        TYPE_FEEDBACK, // Xem đánh giá
        TYPE_VIEW_DETAIL // Xem chi tiết đơn hàng
    }

    /**
     * The secondary detail-screen button from orderDetailSecondAction. The two cancel variants
     * depend on whether groupOrder is empty.
     */
    enum class SecondAction {
        TYPE_CANCEL_ORDER, // Hủy đơn hàng
        TYPE_CANCEL_ALL_ORDER, // Hủy tất cả đơn hàng
        TYPE_REPURCHASE_ORDER // Mua lại
    }

    /**
     * Header data built by getOrderStatusWrapper. status is the step number 1 to 5 given there,
     * color, icon and process are resource ids, title and description are already localized, and
     * processAction is an optional extra piece of text.
     */
    data class OrderStatusWrapper(
        val status: Int,
        val color: Int,
        val icon: Int,
        val process: Int,
        val title: String,
        val description: String,
        val processAction: ProcessAction? = null,
    ) {
        /**
         * Tags what the ProcessAction text stands for. getOrderStatusWrapper uses PAYMENT for the
         * formatted paid amount, RATING for the rating prompt and CONTACT for the contact prompt.
         */
        enum class ProcessActionType {
            PAYMENT, RATING, CONTACT
        }
        /**
         * text is shown as given: a formatted price or a localized string built in
         * getOrderStatusWrapper.
         */
        data class ProcessAction(
            val text: String,
            val type: ProcessActionType,
        )
    }

    val isBestSeller: Boolean
        get() = order?.shop?.isBestSeller.getDefault()

    val isOfficial: Boolean
        get() = order?.shop?.isOfficial.getDefault()

    /**
     * Falls back to an empty string, as the other id and name getters below do, so callers get a
     * non-null value even without an order.
     */
    val orderId: String
        get() = order?.id ?: ""

    val shopId: String
        get() = order?.shop?.id ?: ""

    val userShopId: String
        get() = order?.shop?.user?.id ?: ""

    val shopUserAvatar: String
        get() = order?.shop?.user?.avatar ?: ""

    /**
     * Reads the shop owner's display name through nameOrganizer. Any missing link in the chain
     * yields an empty string.
     */
    val shopUserName: String
        get() = order?.shop?.user?.nameOrganizer?.userName ?: ""

    /**
     * The address getters below return null rather than an empty string when the order or its
     * address is missing.
     */
    val address: Address?
        get() = order?.address

    val nameAndPhoneAddress: String?
        get() = order?.address?.nameAndPhoneToString

    val addressToString: String?
        get() = order?.address?.addressToString

    val mainAddress: String?
        get() = order?.address?.mainAddress

    val pickAddress: Address?
        get() = order?.pickAddress

    /**
     * An empty list when there is no order or no items. imageCoverOrder, endTimeExpireRoomGroupBuy
     * and the group-buy logic all read only the first element of this list.
     */
    val orderItems: List<OrderItem>
        get() = order?.orderItems ?: emptyList()

    /**
     * Sums the item quantities. For example, items with quantities 2 and 3 give 5. A missing
     * quantity is replaced by its getDefault value.
     */
    val totalProduct: Int
        get() {
            return orderItems.sumOf { it.quantity.getDefault() }
        }

    val shopVoucher: List<VoucherOrder>
        get() = order?.shopVouchers ?: emptyList()

    val systemVoucher: List<VoucherOrder>
        get() = order?.systemVouchers ?: emptyList()

    /**
     * Read from the order itself, unlike paymentShippingFee, which comes from paymentInfo.
     */
    val shippingFee: Long
        get() = order?.shippingFee.getDefault()

    val shippingMethodName: String
        get() = order?.shippingMethod?.name ?: ""

    /**
     * The payment* values below all come from order.paymentInfo. paymentTotalPrice is the amount
     * printed in the payment-success header.
     */
    val paymentTotalPriceProduct: Long
        get() = order?.paymentInfo?.totalPriceProduct.getDefault()

    val paymentShippingFee: Long
        get() = order?.paymentInfo?.shippingFee.getDefault()

    val paymentShippingDiscount: Long
        get() = order?.paymentInfo?.shippingDiscount.getDefault()

    val paymentTotalVoucherDiscount: Long
        get() = order?.paymentInfo?.totalVoucherDiscount.getDefault()

    val paymentTotalPrice: Long
        get() = order?.paymentInfo?.totalPrice.getDefault()

    /**
     * The order-level total, separate from paymentTotalPrice in paymentInfo.
     */
    val totalPrice: Long
        get() = order?.totalPrice.getDefault()

    val totalRefundPrice: Long
        get() = order?.totalRefundMoney.getDefault()

    val orderNumber: String
        get() = order?.orderNumber ?: ""

    /**
     * When this list is non-empty, orderDetailSecondAction offers cancel-all instead of cancel.
     */
    val groupOrder: List<Order>
        get() = order?.groupOrders ?: emptyList()

    val imageCoverOrder: String?
        get() {
            // No items means no cover image. Otherwise the image comes from the first item,
            // resolved through OrderItemModel.
            val orderItem = orderItems.firstOrNull() ?: return null
            return OrderItemModel(orderItem).productImage
        }

    /**
     * The time getters return raw strings. The get...Format methods and the deadline getters parse
     * them with DateTimeUtils.
     */
    val timeCreateOrder: String?
        get() = order?.createdAt

    val timeUpdateOrder: String?
        get() = order?.updatedAt

    val timePaymentOrder: String?
        get() = order?.paymentInfo?.paidTime

    val timeCancelOrder: String?
        get() = order?.cancelTime

    val cancelReason: String?
        get() = order?.cancelReason

    val returnInformation: ReturnInformations?
        get() = order?.refundInformations

    /**
     * The actionTime of the first shipping history entry whose statusId is 5, as a raw string.
     * timeConfirmShipped reads the same entry and parses it.
     */
    val timeActionShipped: String?
        get() = order?.orderShipping?.history?.firstOrNull { it.statusId == 5 }?.actionTime

    /**
     * Read by isShowShippingTime and getTimeShippingFormat.
     */
    val timeShipping: String?
        get() = order?.orderShipping?.userConfirmShippedTime

    /**
     * Returns the earliest feedback creation string among the items that have feedback, not a
     * shipping time taken from shipping data.
     */
    val timeShipped: String?
        get() {
            val orderShipped = orderItems.filter { it.feedback != null }
            // No item has feedback, so there is nothing to pick and the result is null.
            if (orderShipped.isEmpty()) return null
            var orderItem = orderShipped.first().feedback
            // Starts with the first feedback. A missing or unparsable createdAt counts as the
            // current time, so any earlier parsed time replaces it.
            var times = orderItem?.createdAt?.let { DateTimeUtils.getDateFromTimeUTC(it) }?.time ?: System.currentTimeMillis()
            // The loop visits the first item again, which changes nothing. The comparison is
            // strict, so on a tie the earlier item is kept. For example, feedback created at 09:00
            // and 08:00 yields the 08:00 string.
            orderShipped.forEach { order ->
                val time = order.feedback?.createdAt?.let { DateTimeUtils.getDateFromTimeUTC(it) }?.time ?: System.currentTimeMillis()
                if (time < times) {
                    times = time
                    orderItem = order.feedback
                }
            }

            // Returns the original string of the chosen feedback, unformatted, so
            // getTimeShippedFormat can parse it again.
            return orderItem?.createdAt
        }

    val noteOrderBuyer: String?
        get() = order?.note

    val noteOrderSeller: String?
        get() = order?.sellerNote

    /**
     * True only when the raw payment status is exactly the TYPE_PAID code. Unknown codes count as
     * unpaid.
     */
    val isPaidOrder: Boolean
        get() = paymentStatus == PaymentStatus.TYPE_PAID

    /**
     * Each get...Format method below parses the matching raw time string with
     * getTimeFromStringTimeFormatGMT and formats it with the caller's pattern.
     */
    fun getTimeCreateOrderFormat(format: String): String {
        val time = DateTimeUtils.getTimeFromStringTimeFormatGMT(timeCreateOrder)
        return DateTimeUtils.getDateTimeFormat(time, format)
    }

    fun getTimePaymentFormat(format: String): String {
        val time = DateTimeUtils.getTimeFromStringTimeFormatGMT(timePaymentOrder)
        return DateTimeUtils.getDateTimeFormat(time, format)
    }

    fun getTimeShippingFormat(format: String): String {
        val time = DateTimeUtils.getTimeFromStringTimeFormatGMT(timeShipping)
        return DateTimeUtils.getDateTimeFormat(time, format)
    }

    fun getTimeShippedFormat(format: String): String {
        val time = DateTimeUtils.getTimeFromStringTimeFormatGMT(timeShipped)
        return DateTimeUtils.getDateTimeFormat(time, format)
    }

    fun getTimeCancelFormat(format: String): String {
        val time = DateTimeUtils.getTimeFromStringTimeFormatGMT(timeCancelOrder)
        return DateTimeUtils.getDateTimeFormat(time, format)
    }

    val limitTimePayment: Date
        get() {
            // The payment deadline is one day after creation. For example, an order created at
            // 10:00 must be paid by 10:00 the next day. It appears in the WAIT_TO_PAYMENT header
            // and in the pending detail text for online methods.
            val timeCreateOrder = DateTimeUtils.getTimeFromStringTimeFormatGMT(timeCreateOrder)
            return (timeCreateOrder + 1L.dayToMilliseconds()).millisecondToDate()
        }

    fun getLimitTimePaymentFormat(format: String): String {
        return DateTimeUtils.getDateTimeFormat(limitTimePayment, format)
    }

    val limitTimePreparing: Date
        get() {
            // The preparing deadline is three days after creation. Both the PREPARING and PREPARED
            // headers and the cash or wait-to-pick detail text show it as dd-MM-yyyy.
            val timeCreateOrder = DateTimeUtils.getTimeFromStringTimeFormatGMT(timeCreateOrder)
            return (timeCreateOrder + 3L.dayToMilliseconds()).millisecondToDate()
        }

    fun getLimitTimePreparingFormat(format: String): String {
        return DateTimeUtils.getDateTimeFormat(limitTimePreparing, format)
    }

    fun getLimitTimeRatingFormat(format: String): String {
        // The rating deadline is 15 days after timeConfirmShipped. Without that history entry it
        // counts from now, so the displayed date moves forward with the clock.
        val timeShipping = timeConfirmShipped ?: System.currentTimeMillis()
        return DateTimeUtils.getDateTimeFormat(timeShipping + 15L.dayToMilliseconds(), format)
    }

    private fun getLimitTimeConfirmShipped(format: String): String {
        // The same calculation with a 3-day window, shown in the TYPE_SHIPPING detail text.
        val timeShipping = timeConfirmShipped ?: System.currentTimeMillis()
        return DateTimeUtils.getDateTimeFormat(timeShipping + 3L.dayToMilliseconds(), format)
    }

    private val timeConfirmShipped: Long?
        get() {
            // Null when no history entry has statusId 5. Otherwise the actionTime is parsed as UTC
            // into epoch milliseconds, and it is also null when the parser returns no date.
            val history = order?.orderShipping?.history?.firstOrNull { it.statusId == 5 } ?: return null
            return DateTimeUtils.getDateFromTimeUTC(history.actionTime)?.time
        }

    /**
     * True when any history entry has statusId 5. This gates the confirm-received actions and the
     * rating window.
     */
    private val isShippedToBuyer: Boolean
        get() = order?.orderShipping?.history?.any { it.statusId == 5 } == true

    /**
     * True when every item has isFeedback exactly true. A null flag counts as not reviewed, and an
     * order with no items passes because 0 equals 0.
     */
    private val isFeedbackOrder: Boolean
        get() = orderItems.filter { it.isFeedback == true }.size == orderItems.size

    /**
     * Rating is allowed while less than 15 days have passed since timeConfirmShipped and the order
     * is not an exchange. For example, 10 days after the entry gives true, and exactly 15 days
     * gives false because the comparison is strict.
     */
    private val isCanRatingOrder: Boolean
        get() {
            val milliseconds = System.currentTimeMillis()
            val times = timeConfirmShipped
            val intervalTime = 15L.dayToMilliseconds()
            return isShippedToBuyer && times != null && (milliseconds - times < intervalTime) && !order?.isExchange.getDefault()
        }

    val isPrepareOrder: Boolean
        get() {
            // A non-empty shipping label makes orderStatusType report PREPARED, ahead of any
            // payment or group-buy check.
            val orderPickImage = order?.orderShipping?.shippingInfo?.label
            return !orderPickImage.isNullOrEmpty()
        }

    private fun getLimitTimeReturnOrder(format: String): String {
        // Only the first refund item's openingTime is used. The return-processing deadline is
        // three days after it, or three days from now when it is missing or cannot be parsed.
        val openingTime = order?.refundInformations?.refundItems?.firstOrNull()?.openingTime
        val time = DateTimeUtils.getDateFromTimeUTC(openingTime)
            ?.time
            ?: System.currentTimeMillis()

        return DateTimeUtils.getDateTimeFormat(time + 3L.dayToMilliseconds(), format)
    }

    val shippingStatus: ShippingStatus
        get() = when(order?.shippingStatus) {
            ShippingStatus.TYPE_PENDING.code -> ShippingStatus.TYPE_PENDING
            ShippingStatus.TYPE_WAIT_TO_PICK.code -> ShippingStatus.TYPE_WAIT_TO_PICK
            ShippingStatus.TYPE_SHIPPING.code -> ShippingStatus.TYPE_SHIPPING
            ShippingStatus.TYPE_SHIPPED.code -> ShippingStatus.TYPE_SHIPPED
            ShippingStatus.TYPE_CANCELING.code -> ShippingStatus.TYPE_CANCELING
            ShippingStatus.TYPE_CANCELED.code -> ShippingStatus.TYPE_CANCELED
            ShippingStatus.TYPE_RETURN.code -> ShippingStatus.TYPE_RETURN
            else -> ShippingStatus.TYPE_PENDING
        }

    val paymentStatus: PaymentStatus
        get() = when(order?.paymentStatus) {
            PaymentStatus.TYPE_PENDING.code -> PaymentStatus.TYPE_PENDING
            PaymentStatus.TYPE_PAID.code -> PaymentStatus.TYPE_PAID
            else -> PaymentStatus.TYPE_PENDING
        }

    val paymentMethodType: TypePaymentMethod
        get() = order?.paymentMethod?.getPaymentType() ?: TypePaymentMethod.CASH

    val bankPaymentInfo: CardInfo?
        get() = order?.bankPaymentInfo

    fun getPaymentMethodDisplay(context: Context): String {
        return when (paymentMethodType) {
            TypePaymentMethod.CASH -> context.getString(R.string.cod)
            TypePaymentMethod.MOMO -> context.getString(R.string.momo)
            TypePaymentMethod.VNPAY -> context.getString(R.string.vnpay)
            // Card methods show the stored bank card name when there is one, and otherwise the
            // method's own nameRes string.
            TypePaymentMethod.BANK_CARD, TypePaymentMethod.MASTERCARD_VISA -> {
                bankPaymentInfo?.bankCardName ?: context.getString(paymentMethodType.nameRes)
            }
        }
    }

    val cancelType: CancelType
        get() = when (order?.cancelType) {
            CancelType.TYPE_BUYER.key -> CancelType.TYPE_BUYER
            CancelType.TYPE_SELLER.key -> CancelType.TYPE_SELLER
            else -> CancelType.TYPE_SYSTEM
        }

    val refundStatus: RefundStatus
        get() {
            // An unknown or missing refund status is treated as still processing, which makes a
            // return show as RETURNING.
            return when (order?.refundStatus) {
                RefundStatus.TYPE_PROCESSING.key -> RefundStatus.TYPE_PROCESSING
                RefundStatus.TYPE_COMPLETED.key -> RefundStatus.TYPE_COMPLETED
                else -> RefundStatus.TYPE_PROCESSING
            }
        }

    fun getCancelByToString(context: Context): String {
        return when(cancelType) {
            CancelType.TYPE_BUYER -> context.getString(R.string.buyer)
            CancelType.TYPE_SELLER -> context.getString(R.string.seller)
            CancelType.TYPE_SYSTEM -> context.getString(R.string.system)
        }
    }

    /**
     * Null when there are no items or the first item has no orderRoom. Callers then fall back to
     * the current time.
     */
    val endTimeExpireRoomGroupBuy: Date?
        get() {
            val orderItem = orderItems.firstOrNull() ?: return null
            return orderItem.orderRoom?.getEndTimeRoom()
        }

    /**
     * Action for the order list. Pending cash orders can only contact the shop, and every online
     * method asks for payment until the order is paid.
     */
    val orderAction: OrderAction
        get() {
            // Decided from shippingStatus alone, without orderStatusType. So group-buy and
            // prepared states do not change the list button.
            return when (shippingStatus) {
                ShippingStatus.TYPE_PENDING -> {
                    if (isPaidOrder) OrderAction.TYPE_CONTACT else when (paymentMethodType) {
                        TypePaymentMethod.CASH -> OrderAction.TYPE_CONTACT
                        TypePaymentMethod.MOMO -> OrderAction.TYPE_PAYMENT
                        TypePaymentMethod.VNPAY -> OrderAction.TYPE_PAYMENT
                        TypePaymentMethod.BANK_CARD -> OrderAction.TYPE_PAYMENT
                        TypePaymentMethod.MASTERCARD_VISA -> OrderAction.TYPE_PAYMENT
                    }
                }
                ShippingStatus.TYPE_WAIT_TO_PICK -> OrderAction.TYPE_CONTACT
                // The button becomes confirm-received once a history entry with statusId 5 exists.
                // Before that it is the waiting variant, which getOrderActionToString labels the
                // same way.
                ShippingStatus.TYPE_SHIPPING -> if (isShippedToBuyer) OrderAction.TYPE_CONFIRM_RECEIVED else OrderAction.TYPE_WAITING_CONFIRM_RECEIVED
                // A fully reviewed order, or one outside the rating window, offers repurchase.
                // Rating is offered only for an unreviewed order inside the window.
                ShippingStatus.TYPE_SHIPPED -> {
                    if (isFeedbackOrder) {
                        OrderAction.TYPE_REPURCHASE
                    } else {
                        if (isCanRatingOrder) {
                            OrderAction.TYPE_RATING
                        } else {
                            OrderAction.TYPE_REPURCHASE
                        }
                    }
                }
                ShippingStatus.TYPE_CANCELING -> OrderAction.TYPE_CONTACT
                ShippingStatus.TYPE_CANCELED -> OrderAction.TYPE_REPURCHASE
                ShippingStatus.TYPE_RETURN -> OrderAction.TYPE_VIEW_DETAIL_RETURN
            }
        }

    fun getOrderActionToString(context: Context): String {
        return when(orderAction) {
            OrderAction.TYPE_CONTACT -> context.getString(R.string.title_contact)
            OrderAction.TYPE_PAYMENT -> context.getString(R.string.title_payment)
            // The waiting and actual confirm-received actions share one label, as do the two
            // view-detail actions.
            OrderAction.TYPE_CONFIRM_RECEIVED, OrderAction.TYPE_WAITING_CONFIRM_RECEIVED -> context.getString(R.string.title_confirm_received)
            OrderAction.TYPE_REPURCHASE -> context.getString(R.string.title_repurchase)
            OrderAction.TYPE_RATING -> context.getString(R.string.title_review)
            OrderAction.TYPE_FEEDBACK -> context.getString(R.string.title_feeback)
            OrderAction.TYPE_VIEW_DETAIL, OrderAction.TYPE_VIEW_DETAIL_RETURN -> context.getString(R.string.title_detail)
        }
    }

    /**
     * Returns the short status label. Pending orders split by cash versus online, and returns
     * split by refund status.
     */
    fun getOrderStatusToString(context: Context): String {
        return when (shippingStatus) {
            ShippingStatus.TYPE_PENDING -> {
                when (paymentMethodType) {
                    TypePaymentMethod.CASH -> context.getString(R.string.pending)
                    TypePaymentMethod.MOMO,
                    TypePaymentMethod.VNPAY,
                    TypePaymentMethod.BANK_CARD,
                    TypePaymentMethod.MASTERCARD_VISA -> context.getString(R.string.pending_payment)
                }
            }
            ShippingStatus.TYPE_WAIT_TO_PICK -> {
                // This recomputes the whole orderStatusType chain, including the 30-minute payment
                // check and the group room count.
                if (orderStatusType == OrderStatusType.WAIT_GROUP_BUY) {
                    context.getString(R.string.wait_full_group)
                } else {
                    context.getString(R.string.wait_to_pick)
                }
            }
            ShippingStatus.TYPE_SHIPPING -> context.getString(R.string.shipping)
            ShippingStatus.TYPE_SHIPPED -> context.getString(R.string.complete)
            ShippingStatus.TYPE_CANCELING -> context.getString(R.string.canceling)
            ShippingStatus.TYPE_CANCELED -> context.getString(R.string.canceled)
            ShippingStatus.TYPE_RETURN -> {
                when (refundStatus) {
                    RefundStatus.TYPE_PROCESSING -> context.getString(R.string.processing)
                    RefundStatus.TYPE_COMPLETED -> context.getString(R.string.complete)
                }
            }
        }
    }

    fun getOrderStatusDetail(context: Context): String {
        return when (shippingStatus) {
            ShippingStatus.TYPE_PENDING -> {
                when (paymentMethodType) {
                    // The cash pending text shows the three-day preparing deadline, while the
                    // online methods below show the one-day payment deadline in the format_time
                    // pattern.
                    TypePaymentMethod.CASH -> context.getString(R.string.products_will_shipped_first_s, getLimitTimePreparingFormat("dd-MM-yyyy"))
                    TypePaymentMethod.MOMO -> {
                        context.getString(R.string.products_need_payment_by_momo, limitTimePayment.toStringFormat(context.getString(R.string.format_time)))
                    }
                    TypePaymentMethod.VNPAY -> {
                        context.getString(R.string.products_need_payment_by_vnpay, limitTimePayment.toStringFormat(context.getString(R.string.format_time)))
                    }
                    TypePaymentMethod.BANK_CARD, TypePaymentMethod.MASTERCARD_VISA -> {
                        context.getString(R.string.products_need_payment_by_bank_card, limitTimePayment.toStringFormat(context.getString(R.string.format_time)))
                    }
                }
            }
            ShippingStatus.TYPE_WAIT_TO_PICK -> {
                when (orderStatusType) {
                    OrderStatusType.WAIT_GROUP_BUY -> {
                        // Without a room end time, the expiry shown is the current time.
                        val timeEndRoom = endTimeExpireRoomGroupBuy?.time?.millisecondToDate() ?: System.currentTimeMillis().millisecondToDate()
                        context.getString(R.string.order_will_expire_at_s, timeEndRoom.toStringFormat(context.getString(R.string.format_time)))
                    }
                    else -> {
                        context.getString(R.string.products_will_shipped_first_s, getLimitTimePreparingFormat("dd-MM-yyyy"))
                    }
                }
            }
            // Shows the 3-day confirm deadline from getLimitTimeConfirmShipped.
            ShippingStatus.TYPE_SHIPPING -> context.getString(R.string.you_can_confirm_order_first_s, getLimitTimeConfirmShipped("dd-MM-yyyy"))
            ShippingStatus.TYPE_SHIPPED -> {
                // The checks run in order: reviewed first, then the rating window, then not
                // reviewed. An order with no items therefore shows as rated.
                when {
                    isFeedbackOrder -> {
                        // Đã đánh giá
                        context.getString(R.string.rated)
                    }
                    isCanRatingOrder -> {
                        // Chưa đánh giá. còn hạn...
                        context.getString(R.string.please_rate_by_s, getLimitTimeRatingFormat("dd-MM-yyyy"))
                    }
                    else -> {
                        // Chưa đánh giá
                        context.getString(R.string.no_reviews_yet)
                    }
                }
            }
            ShippingStatus.TYPE_CANCELING -> context.getString(R.string.request_pending)
            ShippingStatus.TYPE_CANCELED -> {
                when (cancelType) {
                    CancelType.TYPE_BUYER -> context.getString(R.string.cancel_by_you)
                    CancelType.TYPE_SELLER -> context.getString(R.string.cancel_by_seller)
                    CancelType.TYPE_SYSTEM -> context.getString(R.string.cancel_by_system)
                }
            }
            ShippingStatus.TYPE_RETURN -> context.getString(R.string.return_status)
        }
    }

    /**
     * Returns null for pending, cancel and return states, so the caller gets no description line
     * for them.
     */
    fun getShippingStatusToString(context: Context): String? {
        return when (shippingStatus) {
            ShippingStatus.TYPE_PENDING,
            ShippingStatus.TYPE_CANCELING,
            ShippingStatus.TYPE_CANCELED,
            ShippingStatus.TYPE_RETURN -> null
            ShippingStatus.TYPE_WAIT_TO_PICK -> context.getString(R.string.seller_preparing_order)
            ShippingStatus.TYPE_SHIPPING -> context.getString(R.string.shipping_status_description)
            ShippingStatus.TYPE_SHIPPED -> context.getString(R.string.shipped_status_description)
        }
    }

    val orderStatusColorRes: Int
        get() {
            // Orange for in-progress states, green for shipped and grey for cancellations. A
            // return is orange while processing and green once completed.
            return when (shippingStatus) {
                ShippingStatus.TYPE_PENDING -> R.color.colorOrangeCoral
                ShippingStatus.TYPE_WAIT_TO_PICK -> R.color.colorOrangeCoral
                ShippingStatus.TYPE_SHIPPING -> R.color.colorOrangeCoral
                ShippingStatus.TYPE_SHIPPED -> R.color.colorGreenJungle
                ShippingStatus.TYPE_CANCELING -> R.color.colorGrayDusty
                ShippingStatus.TYPE_CANCELED -> R.color.colorGrayDusty
                ShippingStatus.TYPE_RETURN -> {
                    when (refundStatus) {
                        RefundStatus.TYPE_PROCESSING -> R.color.colorOrangeCoral
                        RefundStatus.TYPE_COMPLETED -> R.color.colorGreenJungle
                    }
                }
            }
        }

    val orderStatusIconRes: Int
        get() {
            // A return shows the success icon only when the refund is completed. Any other refund
            // status shows the pending icon.
            return when (shippingStatus) {
                ShippingStatus.TYPE_PENDING -> R.drawable.ic_return_order_status_pending
                ShippingStatus.TYPE_WAIT_TO_PICK -> R.drawable.ic_return_order_status_pending
                ShippingStatus.TYPE_SHIPPING -> R.drawable.ic_return_order_status_pending
                ShippingStatus.TYPE_SHIPPED -> R.drawable.ic_return_order_status_success
                ShippingStatus.TYPE_CANCELING -> R.drawable.ic_return_order_status_cancel
                ShippingStatus.TYPE_CANCELED -> R.drawable.ic_return_order_status_cancel
                ShippingStatus.TYPE_RETURN -> {
                    when (refundStatus) {
                        RefundStatus.TYPE_COMPLETED -> R.drawable.ic_return_order_status_success
                        else -> R.drawable.ic_return_order_status_pending
                    }
                }
            }
        }

    /**
     * The central state used by getOrderStatusWrapper, both detail actions and
     * refLinkGroupBuyOrder. It is recomputed from the order and the current time on every read.
     */
    val orderStatusType: OrderStatusType
        get() {
            return when (shippingStatus) {
                ShippingStatus.TYPE_PENDING -> {
                    when (paymentMethodType) {
                        // Cash pending orders wait for confirmation whatever their payment status
                        // says.
                        TypePaymentMethod.CASH -> OrderStatusType.WAIT_TO_CONFIRM
                        TypePaymentMethod.MOMO, TypePaymentMethod.VNPAY, TypePaymentMethod.BANK_CARD, TypePaymentMethod.MASTERCARD_VISA -> {
                            if (isPaidOrder)
                                OrderStatusType.PAYMENT_SUCCESS
                            else
                                OrderStatusType.WAIT_TO_PAYMENT
                        }
                    }
                }
                // A shipping label wins over every payment and group-buy check below.
                ShippingStatus.TYPE_WAIT_TO_PICK -> {
                    if (isPrepareOrder)
                        OrderStatusType.PREPARED
                    else {
                        when (paymentMethodType) {
                            TypePaymentMethod.CASH -> {
                                OrderStatusType.PREPARING
                            }
                            else -> {
                                val currentTimeMillis = System.currentTimeMillis()
                                // paidTime is parsed as GMT here, through getDateFromTimeGMT
                                // rather than the UTC parser used for history times.
                                val paymentCreatedAtMillis = DateTimeUtils.getDateFromTimeGMT(timePaymentOrder)?.time

                                // For up to 30 minutes after payment, inclusive, the order still
                                // reports PAYMENT_SUCCESS. For example, paid 20 minutes ago gives
                                // PAYMENT_SUCCESS, while paid 45 minutes ago falls through to the
                                // checks below.
                                if (paymentCreatedAtMillis != null && (currentTimeMillis - paymentCreatedAtMillis <= 30L.minuteToMilliseconds())) {
                                    OrderStatusType.PAYMENT_SUCCESS
                                } else if (isGroupBuyOrder) {
                                    // These returns exit the whole getter with PREPARING when the
                                    // first item, its room or its required member count is
                                    // missing.
                                    val orderItem = orderItems.firstOrNull() ?: return OrderStatusType.PREPARING
                                    val orderRoom = orderItem.orderRoom ?: return OrderStatusType.PREPARING
                                    val groupMember = orderItem.orderGroupBuyMember ?: return OrderStatusType.PREPARING
                                    // The group is still open while fewer members have joined than
                                    // required. For example, 2 joined out of 3 gives
                                    // WAIT_GROUP_BUY, and 3 out of 3 gives PREPARING.
                                    if (orderRoom.getJoiningMembers().size < groupMember) {
                                        OrderStatusType.WAIT_GROUP_BUY
                                    } else {
                                        OrderStatusType.PREPARING
                                    }
                                } else {
                                    OrderStatusType.PREPARING
                                }
                            }
                        }
                    }
                }
                ShippingStatus.TYPE_SHIPPING -> OrderStatusType.SHIPPING
                ShippingStatus.TYPE_SHIPPED -> OrderStatusType.COMPLETED
                ShippingStatus.TYPE_CANCELING -> OrderStatusType.CANCELING
                ShippingStatus.TYPE_CANCELED -> OrderStatusType.CANCELED
                ShippingStatus.TYPE_RETURN -> {
                    when (refundStatus) {
                        RefundStatus.TYPE_PROCESSING -> OrderStatusType.RETURNING
                        RefundStatus.TYPE_COMPLETED -> {
                            // A completed refund counts as RETURN_CANCELED if any refund item has
                            // the canceled status. Items with an unrecognised status, which map to
                            // null, do not count as canceled.
                            refundItems.firstOrNull { getRefundItemStatus(it) == RefundItemStatus.CANCELED }.let {
                                if (it != null) {
                                    OrderStatusType.RETURN_CANCELED
                                } else {
                                    OrderStatusType.RETURNED
                                }
                            }
                        }
                    }
                }
            }
        }

    val refundItems: List<RefundItem>
        get() = order?.refundInformations?.refundItems ?: emptyList()

    fun getRefundItemStatus(refundItem: RefundItem): RefundItemStatus? {
        // Compares each enum key with the item's raw status through equalValue and returns the
        // first match, or null when none matches.
        return RefundItemStatus.values().find { it.key equalValue refundItem.status }
    }

    /**
     * Builds the status header for the current orderStatusType. The step number runs from 1 for
     * payment states, through 2 for waiting, 3 for prepared and 4 for shipping, up to 5 for every
     * finished, cancel or return state.
     */
    fun getOrderStatusWrapper(context: Context): OrderStatusWrapper {
        return when (orderStatusType) {
            OrderStatusType.WAIT_GROUP_BUY -> {
                // Without a room end time, the expiry text shows the current time.
                val timeEndRoom = (endTimeExpireRoomGroupBuy?.time ?: System.currentTimeMillis()).millisecondToDate()
                OrderStatusWrapper(
                    status = 2,
                    color = R.color.colorGreenJade,
                    icon = R.drawable.ic_order_status_wait_to_confirmation_group_buy,
                    process = R.drawable.ic_order_status_wait_to_confirmation,
                    title = context.getString(R.string.waiting_for_the_buying_group_to_have_enough_member),
                    description = context.getString(R.string.order_will_expire_at_s, timeEndRoom.toStringFormat(context.getString(R.string.format_time)))
                )
            }
            OrderStatusType.WAIT_TO_PAYMENT -> {
                val limitTimeOrderPayment = limitTimePayment
                OrderStatusWrapper(
                    status = 1,
                    color = R.color.colorGreenJade,
                    icon = R.drawable.ic_order_status_payment_error,
                    process = R.drawable.ic_order_status_wait_to_payment,
                    title = context.getString(R.string.unpaid_order),
                    description = context.getString(R.string.please_make_payment_by_s, limitTimeOrderPayment.toStringFormat(context.getString(R.string.format_time))),
                )
            }
            OrderStatusType.PAYMENT_SUCCESS -> {
                // The price is formatted once and used both inside the description string and as
                // the ProcessAction text.
                val paymentTotalPrice = PriceUtils.convertLongToPrice(this.paymentTotalPrice)
                OrderStatusWrapper(
                    status = 1,
                    color = R.color.colorGreenJade,
                    icon = R.drawable.ic_order_status_payment_success,
                    process = R.drawable.ic_order_status_payment_success,
                    title = context.getString(R.string.payment_successful),
                    description = when (paymentMethodType) {
                        TypePaymentMethod.MOMO -> {
                            context.getString(R.string.you_have_paid_s_for_the_order_via_momo, paymentTotalPrice)
                        }
                        TypePaymentMethod.VNPAY -> {
                            context.getString(R.string.you_have_paid_s_for_the_order_via_vn_pay, paymentTotalPrice)
                        }
                        TypePaymentMethod.BANK_CARD, TypePaymentMethod.MASTERCARD_VISA -> {
                            context.getString(R.string.you_have_paid_s_for_the_order_via_bank_card, paymentTotalPrice)
                        }
                        else -> context.getString(R.string.thank_you)
                    },
                    processAction = OrderStatusWrapper.ProcessAction(
                        text = paymentTotalPrice,
                        type = OrderStatusWrapper.ProcessActionType.PAYMENT
                    )
                )
            }
            OrderStatusType.WAIT_TO_CONFIRM -> {
                OrderStatusWrapper(
                    status = 2,
                    color = R.color.colorGreenJade,
                    icon = R.drawable.ic_order_status_wait_to_confirmation,
                    process = R.drawable.ic_order_status_wait_to_confirmation,
                    title = context.getString(R.string.order_pending_confirm),
                    description = context.getString(R.string.thank_you)
                )
            }
            OrderStatusType.PREPARING -> {
                // PREPARING and PREPARED show the same three-day preparing deadline. They differ
                // only in step number, icon and title.
                val limitTimeOrderConfirm = getLimitTimePreparingFormat("dd-MM-yyyy")
                OrderStatusWrapper(
                    status = 2,
                    color = R.color.colorGreenJade,
                    icon = R.drawable.ic_order_status_wait_to_confirmation,
                    process = R.drawable.ic_order_status_wait_to_confirmation,
                    title = context.getString(R.string.order_being_processed),
                    description = context.getString(R.string.seller_need_send_order_, limitTimeOrderConfirm)
                )
            }
            OrderStatusType.PREPARED -> {
                val limitTimeOrderConfirm = getLimitTimePreparingFormat("dd-MM-yyyy")
                OrderStatusWrapper(
                    status = 3,
                    color = R.color.colorGreenJade,
                    icon = R.drawable.ic_order_status_wait_to_pick,
                    process = R.drawable.ic_order_status_wait_to_pick,
                    title = context.getString(R.string.preparing_goods),
                    description = context.getString(R.string.seller_need_send_order_, limitTimeOrderConfirm)
                )
            }
            OrderStatusType.SHIPPING -> {
                OrderStatusWrapper(
                    status = 4,
                    color = R.color.colorGreenJade,
                    icon = R.drawable.ic_order_status_shipping,
                    process = R.drawable.ic_order_status_shipping,
                    title = context.getString(R.string.in_delivery),
                    description = context.getString(R.string.order_is_being_shipped_to_you_please_watch_out_for_incoming_calls)
                )
            }
            OrderStatusType.COMPLETED -> {
                // The description uses the reviewed check before the rating window, so a reviewed
                // order always shows the plain thank-you text.
                val description = when {
                    isFeedbackOrder -> {
                        context.getString(R.string.thank_you)
                    }
                    isCanRatingOrder -> {
                        context.getString(R.string.thank_you_please_review_the_product)
                    }
                    else -> {
                        context.getString(R.string.thank_you)
                    }
                }
                // processAction depends only on isCanRatingOrder, not on the reviewed check used
                // for the description. The lowercase conversion uses Locale.ROOT, so it does not
                // depend on the device locale.
                val processAction: OrderStatusWrapper.ProcessAction? = if (isCanRatingOrder) {
                    OrderStatusWrapper.ProcessAction(
                        text = context.getString(R.string.rating).lowercase(Locale.ROOT),
                        type = OrderStatusWrapper.ProcessActionType.RATING
                    )
                } else {
                    null
                }
                OrderStatusWrapper(
                    status = 5,
                    color = R.color.colorGreenJade,
                    icon = R.drawable.ic_order_status_completed,
                    process = R.drawable.ic_order_status_completed,
                    title = context.getString(R.string.order_complete),
                    description = description,
                    processAction = processAction
                )
            }
            OrderStatusType.CANCELING -> {
                OrderStatusWrapper(
                    status = 5,
                    color = R.color.colorGrayDusty,
                    icon = R.drawable.ic_order_status_cancellation,
                    process = R.drawable.ic_order_status_cancellation,
                    title = context.getString(R.string.order_pending_cancel),
                    description = context.getString(R.string.order_pending_seller_cancel),
                )
            }
            OrderStatusType.CANCELED -> {
                // Cash cancellations are explained by who cancelled. Online methods get a refund
                // message that depends on the method.
                val description: String = when (paymentMethodType) {
                    TypePaymentMethod.CASH -> {
                        when (cancelType) {
                            CancelType.TYPE_BUYER -> context.getString(R.string.you_canceled_order_detail)
                            CancelType.TYPE_SELLER -> context.getString(R.string.seller_cenceled_order_detail)
                            CancelType.TYPE_SYSTEM -> context.getString(R.string.system_canceled_order_detail)
                        }
                    }
                    TypePaymentMethod.MOMO -> context.getString(R.string.order_will_be_refunded_to_momo_wallet_within_48_hours)
                    TypePaymentMethod.VNPAY, TypePaymentMethod.BANK_CARD, TypePaymentMethod.MASTERCARD_VISA -> {
                        context.getString(R.string.order_has_been_refunded_please_wait_for_your_bank_to_process_within_3_8_business_days_contact_bidu_if_you_need_assistance)
                    }
                }
                // Only VNPAY and the card methods add the contact prompt. Cash and MOMO
                // cancellations have no processAction.
                val processAction: OrderStatusWrapper.ProcessAction? = when (paymentMethodType) {
                    TypePaymentMethod.VNPAY,
                    TypePaymentMethod.BANK_CARD,
                    TypePaymentMethod.MASTERCARD_VISA -> {
                        OrderStatusWrapper.ProcessAction(
                            text = context.getString(R.string.contact_bidu_),
                            type = OrderStatusWrapper.ProcessActionType.CONTACT
                        )
                    }
                    else -> null
                }
                OrderStatusWrapper(
                    status = 5,
                    color = R.color.colorGrayDusty,
                    icon = R.drawable.ic_order_status_cancellation,
                    process = R.drawable.ic_order_status_cancellation,
                    title = context.getString(R.string.order_canceled),
                    description = description,
                    processAction = processAction
                )
            }
            OrderStatusType.RETURNING -> {
                // The deadline is three days after the first refund item's openingTime, or three
                // days from now when that time is missing.
                val limitTimeReturnOrder = getLimitTimeReturnOrder("dd-MM-yyyy")
                OrderStatusWrapper(
                    status = 5,
                    color = R.color.colorGrayDusty,
                    icon = R.drawable.ic_order_status_return,
                    process = R.drawable.ic_order_status_return,
                    title = context.getString(R.string.order_being_processed),
                    description = context.getString(R.string.request_will_be_processed_by, limitTimeReturnOrder)
                )
            }
            OrderStatusType.RETURNED -> {
                OrderStatusWrapper(
                    status = 5,
                    color = R.color.colorGrayDusty,
                    icon = R.drawable.ic_order_status_return_complete,
                    process = R.drawable.ic_order_status_return,
                    title = context.getString(R.string.order_has_been_refunded),
                    description = context.getString(R.string.thanks_you_)
                )
            }
            // Uses the same icons as RETURNED and differs only in its title.
            OrderStatusType.RETURN_CANCELED -> {
                OrderStatusWrapper(
                    status = 5,
                    color = R.color.colorGrayDusty,
                    icon = R.drawable.ic_order_status_return_complete,
                    process = R.drawable.ic_order_status_return,
                    title = context.getString(R.string.order_complete),
                    description = context.getString(R.string.thanks_you_)
                )
            }
        }
    }

    val orderDetailMainAction: OrderMainAction?
        get() {
            // Most states fall back to repurchase. SHIPPING, CANCELING and RETURNING can return
            // null, meaning no primary button.
            return when (orderStatusType) {
                OrderStatusType.WAIT_GROUP_BUY -> OrderMainAction.TYPE_REPURCHASE
                OrderStatusType.WAIT_TO_PAYMENT -> OrderMainAction.TYPE_PAYMENT
                OrderStatusType.PAYMENT_SUCCESS -> OrderMainAction.TYPE_REPURCHASE
                OrderStatusType.WAIT_TO_CONFIRM -> OrderMainAction.TYPE_REPURCHASE
                OrderStatusType.PREPARING -> OrderMainAction.TYPE_REPURCHASE
                OrderStatusType.PREPARED -> OrderMainAction.TYPE_REPURCHASE
                // Confirm-received appears only after a history entry with statusId 5, which
                // matches the list action.
                OrderStatusType.SHIPPING -> if (isShippedToBuyer) OrderMainAction.TYPE_CONFIRM_RECEIVED else null
                // Uses the same order of checks as the COMPLETED header, so rating is the primary
                // button only for an unreviewed order inside the window.
                OrderStatusType.COMPLETED -> {
                    when {
                        isFeedbackOrder -> {
                            OrderMainAction.TYPE_REPURCHASE
                        }
                        isCanRatingOrder -> {
                            OrderMainAction.TYPE_RATING
                        }
                        else -> {
                            OrderMainAction.TYPE_REPURCHASE
                        }
                    }
                }
                OrderStatusType.CANCELING -> null
                OrderStatusType.CANCELED -> OrderMainAction.TYPE_REPURCHASE
                OrderStatusType.RETURNING -> null
                OrderStatusType.RETURNED -> OrderMainAction.TYPE_REPURCHASE
                OrderStatusType.RETURN_CANCELED -> OrderMainAction.TYPE_REPURCHASE
            }
        }

    val orderDetailSecondAction: SecondAction?
        get() {
            // Cancel is offered only in the payment-pending, waiting-to-confirm, preparing and
            // prepared states, and never for group-buy orders.
            return when (orderStatusType) {
                OrderStatusType.WAIT_GROUP_BUY -> null
                OrderStatusType.WAIT_TO_PAYMENT -> {
                    // Group-buy orders get no cancel button. Other orders get cancel-all when
                    // groupOrder is non-empty and a single cancel otherwise.
                    if (isGroupBuyOrder) return null
                    return if (groupOrder.isEmpty()) SecondAction.TYPE_CANCEL_ORDER else SecondAction.TYPE_CANCEL_ALL_ORDER
                }
                OrderStatusType.PAYMENT_SUCCESS -> null
                OrderStatusType.WAIT_TO_CONFIRM -> {
                    if (isGroupBuyOrder) return null
                    return if (groupOrder.isEmpty()) SecondAction.TYPE_CANCEL_ORDER else SecondAction.TYPE_CANCEL_ALL_ORDER
                }
                OrderStatusType.PREPARING -> {
                    if (isGroupBuyOrder) return null
                    return if (groupOrder.isEmpty()) SecondAction.TYPE_CANCEL_ORDER else SecondAction.TYPE_CANCEL_ALL_ORDER
                }
                OrderStatusType.PREPARED -> {
                    if (isGroupBuyOrder) return null
                    return if (groupOrder.isEmpty()) SecondAction.TYPE_CANCEL_ORDER else SecondAction.TYPE_CANCEL_ALL_ORDER
                }
                OrderStatusType.SHIPPING -> null
                // When the status is COMPLETED, shippingStatus is TYPE_SHIPPED, so orderAction is
                // TYPE_RATING exactly when the main button is rating. Repurchase then moves to the
                // secondary slot.
                OrderStatusType.COMPLETED -> if (orderAction == OrderAction.TYPE_RATING) SecondAction.TYPE_REPURCHASE_ORDER else null
                OrderStatusType.CANCELING -> null
                OrderStatusType.CANCELED -> null
                OrderStatusType.RETURNING -> null
                OrderStatusType.RETURNED -> null
                OrderStatusType.RETURN_CANCELED -> null
            }
        }

    /**
     * Returns null when orderDetailMainAction is null, so the caller can hide the button.
     */
    fun getOrderDetailMainActionToString(context: Context): String? {
        return when(orderDetailMainAction) {
            OrderMainAction.TYPE_PAYMENT -> context.getString(R.string.title_payment)
            OrderMainAction.TYPE_CONFIRM_RECEIVED -> context.getString(R.string.title_confirm_received)
            OrderMainAction.TYPE_REPURCHASE -> context.getString(R.string.title_repurchase)
            OrderMainAction.TYPE_RATING -> context.getString(R.string.title_review)
            OrderMainAction.TYPE_FEEDBACK -> context.getString(R.string.title_feeback)
            OrderMainAction.TYPE_VIEW_DETAIL -> context.getString(R.string.title_detail)
            null -> null
        }
    }

    /**
     * Returns null when there is no secondary action.
     */
    fun getOrderDetailSecondActionToString(context: Context): String? {
        return when(orderDetailSecondAction) {
            SecondAction.TYPE_CANCEL_ORDER -> context.getString(R.string.cancel_order)
            SecondAction.TYPE_CANCEL_ALL_ORDER -> context.getString(R.string.cancel_all_order)
            SecondAction.TYPE_REPURCHASE_ORDER -> context.getString(R.string.title_repurchase)
            null -> null
        }
    }

    val isShowTimePayment: Boolean
        get() {
            // The payment time is shown only for online methods, only after the order has left
            // pending, and only when paidTime is present.
            return timePaymentOrder != null && paymentMethodType != TypePaymentMethod.CASH && shippingStatus != ShippingStatus.TYPE_PENDING
        }

    val isShowShippingTime: Boolean
        get() = !timeShipping.isNullOrEmpty() && (shippingStatus == ShippingStatus.TYPE_SHIPPING || shippingStatus == ShippingStatus.TYPE_SHIPPED)

    /**
     * timeShipped is the earliest feedback time, so this stays false until some item has feedback.
     */
    val isShowShippedTime: Boolean
        get() = !timeShipped.isNullOrEmpty() && shippingStatus == ShippingStatus.TYPE_SHIPPED

    val isShowCancelTime: Boolean
        get() = !timeCancelOrder.isNullOrEmpty() && (shippingStatus == ShippingStatus.TYPE_CANCELING || shippingStatus == ShippingStatus.TYPE_CANCELED)

    /**
     * True only for pending, unpaid orders with an online method, the one case where orderAction
     * is TYPE_PAYMENT.
     */
    val enableChangePaymentMethod: Boolean
        get() = orderAction == OrderAction.TYPE_PAYMENT

    val enableChatToShop: Boolean
        get() = true

    val enableViewCancelOrder: Boolean
        get() = shippingStatus == ShippingStatus.TYPE_CANCELED

    /**
     * Treats a missing order or flag as a normal, non-group order.
     */
    val isGroupBuyOrder: Boolean
        get() = order?.isGroupBuyOrder ?: false

    val refLinkGroupBuyOrder: String?
        get() {
            // A referral link is offered only in WAIT_GROUP_BUY or PAYMENT_SUCCESS. In those
            // states it returns the room owner's referalLink while the room is not full, and null
            // for any missing item, room, owner or required count.
            return when (orderStatusType) {
                OrderStatusType.WAIT_GROUP_BUY, OrderStatusType.PAYMENT_SUCCESS -> {
                    val orderItem = orderItems.firstOrNull() ?: return null
                    val orderItemModel = OrderItemModel(orderItem)
                    val orderRoom = orderItemModel.orderRoom ?: return null
                    val orderMember = orderRoom.getOwnerMember() ?: return null
                    val orderRoomMember = orderRoom.getJoiningMembers().size
                    val orderGroupBuyMember = orderItemModel.numberMemberRoomGroupBuyOrder ?: return null
                    // For example, 1 joined member out of 3 required returns the link, while 3 out
                    // of 3 returns null.
                    if (orderRoomMember < orderGroupBuyMember) {
                        orderMember.referalLink
                    } else {
                        null
                    }
                }
                else -> null
            }
        }
}
