/*
 * Wraps a possibly null Order so seller screens can read its fields without their own null checks.
 * It turns the raw status strings into enums, labels, colors, icons, deadlines and button actions.
 * The raw order.shippingStatus, paymentStatus, refundStatus and cancelType strings are mapped to
 * the nested enums, and each mapping has a fallback for unknown values. shippingStatus feeds
 * orderAction, which drives the text getters and the detail-screen buttons; it also feeds
 * orderStatusType, which getOrderStatusWrapper turns into one display bundle. No getter caches
 * anything, and several results, such as rating windows and fallback deadlines, depend on the
 * device clock at the moment of the call.
 */
package com.dalvivo.seller.module.order

import android.content.Context
import androidx.annotation.StringRes
import com.dalvivo.common.ext.equalValue
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.common.utils.dayToMilliseconds
import com.dalvivo.common.utils.millisecondToDate
import com.dalvivo.common.utils.minuteToMilliseconds
import com.dalvivo.common.utils.toStringFormat
import com.dalvivo.seller.R
import com.dalvivo.seller.pojo.model.CardInfo
import com.dalvivo.seller.pojo.model.Order
import com.dalvivo.seller.pojo.model.OrderItem
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.model.RefundItem
import com.dalvivo.seller.pojo.model.ReturnInformations
import com.dalvivo.seller.pojo.model.RevenueInfo
import com.dalvivo.seller.pojo.model.TypePaymentMethod
import com.dalvivo.seller.pojo.model.VoucherOrder
import java.util.Date

/**
 * Holds only the order reference passed in, and every member below derives its value from it on
 * each access. A null order therefore yields each getter's fallback instead of failing. Members
 * that take a Context use it only to resolve string resources.
 */
class OrderModel(val order: Order?) {

    /**
     * The simple getters here walk the nullable chain with safe calls, and for strings and lists
     * they end with orEmpty. Callers get a non-null value even when order, user or shop is
     * missing.
     */
    val orderId: String
        get() = order?.id.orEmpty()

    val shopId: String
        get() = order?.shop?.id.orEmpty()

    val userBuyerId: String
        get() = order?.user?.id.orEmpty()

    val userAvatar: String
        get() = order?.user?.avatar.orEmpty()

    val userName: String
        get() = order?.user?.userName.orEmpty()

    /**
     * The three address getters stay nullable and pass through whatever the address object
     * formats, so callers must handle null themselves.
     */
    val nameAndPhoneAddress: String?
        get() = order?.address?.nameAndPhoneToString

    val addressToString: String?
        get() = order?.address?.addressToString

    val mainAddress: String?
        get() = order?.address?.mainAddress

    /**
     * Base list for totalProduct, shippedTime, isFeedbackOrder, endTimeExpireRoomGroupBuy and the
     * group-buy branch of orderStatusType.
     */
    val orderItems: List<OrderItem>
        get() = order?.orderItems.orEmpty()

    /**
     * These item helpers accept a null item and resolve through item.product or item.variant with
     * safe calls, so a missing link gives null or the orEmpty fallback instead of an exception.
     */
    fun getOrderItemProduct(itemOrder: OrderItem?): Product? = itemOrder?.product

    fun getOrderItemProductName(itemOrder: OrderItem?): String = itemOrder?.product?.name.orEmpty()

    fun getOrderItemProductImages(itemOrder: OrderItem?): List<String> =
        itemOrder?.product?.images.orEmpty()

    /**
     * Gives null when the product has no images, so an empty list and a missing list look the same
     * to the caller.
     */
    fun getOrderItemProductImage(itemOrder: OrderItem?): String? =
        itemOrder?.product?.images?.firstOrNull()

    /**
     * Joins the names of the variant's option values, in order, with a comma and a space; for
     * example, options Red and XL give "Red, XL". An option with a null name adds an empty
     * segment, and a missing variant falls to orEmpty.
     */
    fun getOrderItemProductVariation(itemOrder: OrderItem?): String =
        itemOrder?.variant?.optionValues?.joinToString(", ") { it.name.orEmpty() }.orEmpty()

    val totalProduct: Int
        get() {
            // Adds the quantity of every item, with getDefault supplying the value for a null
            // quantity; for example, quantities 2, 1 and 3 give 6.
            return orderItems.sumOf { it.quantity.getDefault() }
        }

    /**
     * Shop and system vouchers are kept as two separate lists, as the order carries them.
     */
    val shopVoucher: List<VoucherOrder>
        get() = order?.shopVouchers.orEmpty()

    val systemVoucher: List<VoucherOrder>
        get() = order?.systemVouchers.orEmpty()

    val revenueInfo: RevenueInfo?
        get() = order?.revenueInfo

    /**
     * Order-level shipping fee. The payment-side figure is paymentShippingFee, which reads
     * paymentInfo instead.
     */
    val shippingFee: Long
        get() = order?.shippingFee.getDefault()

    val shippingMethodName: String
        get() = order?.shippingMethod?.name.orEmpty()

    val totalPriceCustomerPay: Long
        get() = order?.totalPriceCustomerPay.getDefault()


    /**
     * Unlike most money getters, this one and the two group-buy discounts below keep null, so a
     * caller can tell a missing value from a real amount.
     */
    val totalPriceOrder: Long?
        get() = order?.totalPriceOrder

    val discountShopGroupBuy: Long?
        get() = order?.revenueInfo?.shopDiscount

    val discountBIDUGroupBuy: Long?
        get() = order?.revenueInfo?.systemGroupBuyDiscount

    /**
     * The payment getters all read order.paymentInfo and apply getDefault when the field or
     * paymentInfo itself is missing. paymentTotalPrice is the amount shown in the PAYMENT_SUCCESS
     * status wrapper.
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
     * Read from the order itself, not from paymentInfo, so it can differ from paymentTotalPrice.
     */
    val totalPrice: Long
        get() = order?.totalPrice.getDefault()

    val totalRefundPrice: Long
        get() = order?.totalRefundMoney.getDefault()

    /**
     * True only when the raw payment status maps to TYPE_PAID. Any unknown or missing code maps to
     * TYPE_PENDING and so reads as unpaid.
     */
    val isPaidOrder: Boolean
        get() = paymentStatus == PaymentStatus.TYPE_PAID

    /**
     * Same source as orderCreateTime. The Date deadlines limitTimePayment and limitTimePreparing
     * read this one.
     */
    val timeCreateOrder: String?
        get() = order?.createdAt

    /**
     * Same source as paymentTime. orderStatusType parses it to decide whether an online payment is
     * still recent.
     */
    val timePaymentOrder: String?
        get() = order?.paymentInfo?.paidTime

    val returnInformation: ReturnInformations?
        get() = order?.refundInformations

    val orderNumber: String
        get() = order?.orderNumber.orEmpty()

    val orderCreateTime: String?
        get() = order?.createdAt

    val orderUpdateTime: String?
        get() = order?.updatedAt

    val paymentTime: String?
        get() = order?.paymentInfo?.paidTime

    val cancelTime: String?
        get() = order?.cancelTime

    val cancelReason: String?
        get() = order?.cancelReason

    /**
     * Taken from the shipping record's userConfirmShippedTime. That is a separate field from the
     * history entry that timeConfirmShipped searches.
     */
    val shippingTime: String?
        get() = order?.orderShipping?.userConfirmShippedTime

    /**
     * Returns the raw createdAt text of the earliest feedback among the order's items, or null
     * when no item has feedback. Times are compared as parsed milliseconds, and the winning raw
     * string is returned unchanged so callers can format it.
     */
    val shippedTime: String?
        get() {
            // Only items that carry a feedback object take part; with none there is no time to
            // report.
            val feedbacks = orderItems.filter { it.feedback != null }
            if (feedbacks.isEmpty()) {
                return null
            }

            var minDate: Long? = null
            var feedbackTime: String? = null

            feedbacks.forEach {
                // A createdAt that is missing, or that getDateFromTimeUTC gives no Date for, is
                // ranked at the current time. Such an entry wins only when no parsed time is
                // earlier. If a feedback with a null createdAt wins, the result is null.
                val time = it.feedback?.createdAt?.let { time ->
                    DateTimeUtils.getDateFromTimeUTC(time)?.time
                } ?: System.currentTimeMillis()
                // Strict less-than keeps the first of two equal times. For example, feedbacks at
                // 09:00 and 10:00, in either order, leave minDate at 09:00 and return that
                // feedback's string.
                if (minDate == null || time < minDate!!) {
                    minDate = time
                    feedbackTime = it.feedback?.createdAt
                }
            }
            return feedbackTime
        }

    val isFeedbackOrder: Boolean
        get() {
            // True when every item has isFeedback equal to true; a null flag counts as false. With
            // no items both sizes are zero, so an empty item list reads as fully reviewed.
            return orderItems.filter { it.isFeedback == true }.size == orderItems.size
        }

    /**
     * Nullable flag from the order. Callers compare it with == true, so null behaves as not
     * reviewed.
     */
    val isFeedbackUser: Boolean?
        get() = order?.isFeedbackedUser

    val buyerNoteOrder: String?
        get() = order?.note

    val sellerNoteOrder: String?
        get() = order?.sellerNote

    /**
     * Same test as isPaidOrder.
     */
    val isBuyerPaidOrder: Boolean
        get() = paymentStatus == PaymentStatus.TYPE_PAID

    /**
     * Uses getDefault when the flag is missing. It gates the group-buy member check in
     * orderStatusType.
     */
    val isGroupBuyOrder: Boolean
        get() = order?.isGroupBuyOrder.getDefault()

    /**
     * Each get...TimeFormat helper parses its raw time string with getTimeFromStringTimeFormatGMT
     * and passes the result, with the caller's pattern, to getDateTimeFormat. DateTimeUtils
     * decides what a null or unparseable input produces.
     */
    fun getOrderCreateTimeFormat(format: String): String {
        val time = DateTimeUtils.getTimeFromStringTimeFormatGMT(orderCreateTime)
        return DateTimeUtils.getDateTimeFormat(time, format)
    }

    fun getOrderUpdatedTimeFormat(format: String): String {
        val time = DateTimeUtils.getTimeFromStringTimeFormatGMT(orderUpdateTime)
        return DateTimeUtils.getDateTimeFormat(time, format)
    }

    fun getPaymentTimeFormat(format: String): String {
        val time = DateTimeUtils.getTimeFromStringTimeFormatGMT(paymentTime)
        return DateTimeUtils.getDateTimeFormat(time, format)
    }

    fun getShippingTimeFormat(format: String): String {
        val time = DateTimeUtils.getTimeFromStringTimeFormatGMT(shippingTime)
        return DateTimeUtils.getDateTimeFormat(time, format)
    }

    /**
     * Formats shippedTime, which is the earliest feedback time, not the shipping confirmation
     * time.
     */
    fun getShippedTimeFormat(format: String): String {
        val time = DateTimeUtils.getTimeFromStringTimeFormatGMT(shippedTime)
        return DateTimeUtils.getDateTimeFormat(time, format)
    }

    fun getCancelTimeFormat(format: String): String {
        val time = DateTimeUtils.getTimeFromStringTimeFormatGMT(cancelTime)
        return DateTimeUtils.getDateTimeFormat(time, format)
    }

    /*====================================LOGIC FOR ORDER MODEL====================================*/

    val refundStatus: RefundStatus
        get() {
            // Maps the raw refund status by enum key. Null or any unknown value is treated as
            // TYPE_PROCESSING, so only an exact "completed" match yields TYPE_COMPLETED.
            return when (order?.refundStatus) {
                RefundStatus.TYPE_PROCESSING.key -> RefundStatus.TYPE_PROCESSING
                RefundStatus.TYPE_COMPLETED.key -> RefundStatus.TYPE_COMPLETED
                else -> RefundStatus.TYPE_PROCESSING
            }
        }

    // Thời gian hạn thanh toán
    fun getLimitPaymentTimeFormat(format: String): String {
        // Parses the creation time with getDateFromTimeGMT. If the time is missing or gives no
        // Date, the current time is used, so the deadline then moves with the clock. One day,
        // 86,400,000 ms, is added: an order created at 08:00 on the 1st gives 08:00 on the 2nd.
        val timeCreate = orderCreateTime?.run {
            DateTimeUtils.getDateFromTimeGMT(this)?.time
        } ?: System.currentTimeMillis()
        return DateTimeUtils.getDateTimeFormat(
            timeCreate + 24 * 60 * 60 * 1000L,
            format
        )
    }

    // hạn xử lý đơn
    fun getLimitPreparingTimeFormat(format: String): String {
        // Same base as the payment deadline but three days later: 3 × 86,400,000 = 259,200,000 ms.
        // An order created at 08:00 on the 1st must be prepared by 08:00 on the 4th.
        val timeCreate = orderCreateTime?.run {
            DateTimeUtils.getDateFromTimeGMT(this)?.time
        } ?: System.currentTimeMillis()
        return DateTimeUtils.getDateTimeFormat(
            timeCreate + 3 * 24 * 60 * 60 * 1000L,
            format
        )
    }

    // hạn đánh giá
    fun getLimitRatingTimeFormat(format: String): String {
        // Counts 15 days, 1,296,000,000 ms, from the history confirmation time; a confirmation on
        // the 1st gives the 16th. Without a confirmation it counts from now. isCanRatingOrder
        // tests the same 15-day window.
        val millis = timeConfirmShipped ?: System.currentTimeMillis()
        return DateTimeUtils.getDateTimeFormat(
            millis + 15 * 24 * 60 * 60 * 1000L,
            format
        )
    }

    val isShippedToBuyer: Boolean
        get() {
            // True when any shipping history entry has statusId 5. A missing shipping record or
            // history gives false. timeConfirmShipped reads the time of such an entry.
            return order?.orderShipping?.history?.any { it.statusId == 5 } ?: false
        }

    // hạn xác nhận đã giao hàng cho buyer
    fun getLimitTimeConfirmShipped(format: String): String {
        // Three days after the history confirmation time, or after now when there is none. It is
        // shown while orderAction is TYPE_CONTACT_BUYER.
        val millis = timeConfirmShipped ?: System.currentTimeMillis()
        return DateTimeUtils.getDateTimeFormat(
            millis + 3 * 24 * 60 * 60 * 1000L,
            format
        )
    }

    val timeConfirmShipped: Long?
        get() {
            // Takes the first history entry that has statusId 5 and a non-null actionTime, then
            // parses that time with getDateFromTimeUTC. A statusId 5 entry without an actionTime
            // makes isShippedToBuyer true while this stays null.
            return order?.orderShipping?.history.orEmpty().firstOrNull {
                it.statusId == 5 && it.actionTime != null
            }?.actionTime?.let { createdAt ->
                DateTimeUtils.getDateFromTimeUTC(createdAt)?.time
            }
        }

    fun getTimeConfirmShippedFormat(format: String): String? {
        // Gives null, not a formatted fallback, when no confirmation time exists.
        // getOrderStatusTimeActionDetailScreen applies orEmpty to the result.
        return timeConfirmShipped?.let {
            DateTimeUtils.getDateTimeFormat(it, format)
        }
    }

    val isCanRatingOrder: Boolean
        get() {
            val currentDate = System.currentTimeMillis()
            val confirmShipped = timeConfirmShipped
            // Needs a statusId 5 history entry, a parsed confirmation time and less than 15 days
            // elapsed. With confirmation at T, a check at T + 14 days gives true, while T + 15
            // days exactly gives false because the comparison is strict.
            return isShippedToBuyer && confirmShipped != null && currentDate - confirmShipped < 15 * 24 * 60 * 60 * 1000L
        }


    val isPrepareOrder: Boolean
        get() {
            // An order counts as prepared once its shipping info carries a non-empty label. The
            // same label test splits TYPE_WAIT_TO_PICK in orderAction.
            return !order?.orderShipping?.shippingInfo?.label.isNullOrEmpty()
        }

    // thời hạn thanh toán
    val limitTimePayment: Date
        get() {
            // Date form of the payment deadline, one dayToMilliseconds step after the creation
            // time. It parses through getTimeFromStringTimeFormatGMT, unlike
            // getLimitPaymentTimeFormat, which uses getDateFromTimeGMT and falls back to the
            // current time.
            return DateTimeUtils.getTimeFromStringTimeFormatGMT(timeCreateOrder)
                .plus(1L.dayToMilliseconds())
                .millisecondToDate()
        }

    // thời hạn xử lý đơn
    val limitTimePreparing: Date
        get() {
            // Date form of the preparing deadline, three dayToMilliseconds steps after creation.
            // getLimitTimePreparingFormat formats it for the status wrapper.
            return DateTimeUtils.getTimeFromStringTimeFormatGMT(timeCreateOrder)
                .plus(3L.dayToMilliseconds())
                .millisecondToDate()
        }

    fun getLimitTimePreparingFormat(format: String): String {
        return DateTimeUtils.getDateTimeFormat(limitTimePreparing, format)
    }

    val endTimeExpireRoomGroupBuy: Date?
        get() {
            // Only the first item's room end time is used. It is null when the order has no items,
            // the first item has no room, or the room has no end time.
            return orderItems.firstOrNull()?.orderRoom?.endTimeRoom
        }

    val paymentStatus: PaymentStatus
        get() {
            // Matches by the enum code string; a null or unrecognised status falls to
            // TYPE_PENDING.
            return when (order?.paymentStatus) {
                PaymentStatus.TYPE_PENDING.code -> PaymentStatus.TYPE_PENDING
                PaymentStatus.TYPE_PAID.code -> PaymentStatus.TYPE_PAID
                else -> PaymentStatus.TYPE_PENDING
            }
        }

    val paymentMethodType: TypePaymentMethod
        get() {
            val paymentNameQuery = order?.paymentMethod?.nameQuery

            // Looks up the payment method by its nameQuery. Whenever the lookup returns null, CASH
            // is used, so COD wording applies by default.
            return TypePaymentMethod.getPaymentMethodByNameQuery(paymentNameQuery)
                ?: TypePaymentMethod.CASH
        }

    val bankPaymentInfo: CardInfo?
        get() {
            return order?.bankPaymentInfo
        }

    fun getPaymentMethodDisplay(context: Context): String {
        // This when lists every TypePaymentMethod case without an else, so a new enum value stops
        // it compiling until it is handled here. BANK_CARD and MASTERCARD_VISA share one label.
        return when (paymentMethodType) {
            TypePaymentMethod.CASH -> context.getString(R.string.cod)
            TypePaymentMethod.MOMO -> context.getString(R.string.momo)
            TypePaymentMethod.VNPAY -> context.getString(R.string.vnpay)
            TypePaymentMethod.BANK_CARD,
            TypePaymentMethod.MASTERCARD_VISA -> context.getString(R.string.bank_card_master_card)
        }
    }

    /**
     * Same mapping as getPaymentMethodDisplay, but with the shipping-label string resources.
     */
    fun getPaymentMethodOnlyVN(context: Context): String {
        return when (paymentMethodType) {
            TypePaymentMethod.CASH -> context.getString(R.string.cod_shipping_label)
            TypePaymentMethod.MOMO -> context.getString(R.string.momo_shipping_label)
            TypePaymentMethod.VNPAY -> context.getString(R.string.vnpay_shipping_label)
            TypePaymentMethod.BANK_CARD,
            TypePaymentMethod.MASTERCARD_VISA -> context.getString(R.string.bank_card_master_card_shipping_label)
        }
    }

    val cancelType: CancelType
        get() {
            // Only the "buyer" and "seller" keys are recognised. Anything else, null included, is
            // reported as a system cancellation.
            return when (order?.cancelType) {
                CancelType.TYPE_BUYER.key -> CancelType.TYPE_BUYER
                CancelType.TYPE_SELLER.key -> CancelType.TYPE_SELLER
                else -> CancelType.TYPE_SYSTEM
            }
        }

    /**
     * Label for who canceled. It is built on cancelType and so inherits its system fallback.
     */
    fun getCancelByToString(context: Context): String {
        return when (cancelType) {
            CancelType.TYPE_BUYER -> context.getString(R.string.buyer)
            CancelType.TYPE_SELLER -> context.getString(R.string.seller)
            CancelType.TYPE_SYSTEM -> context.getString(R.string.system)
        }
    }

    private fun getLimitTimeReturnOrder(format: String): String {
        // Starts from the openingTime of the first refund item, parsed with getDateFromTimeUTC, or
        // from the current time when that gives null, and adds three days. Only the RETURNING
        // status wrapper uses it.
        val fromLong = order?.refundInformations?.refundItems?.firstOrNull()?.openingTime.run {
            DateTimeUtils.getDateFromTimeUTC(this)?.time
        } ?: System.currentTimeMillis()

        return DateTimeUtils.getDateTimeFormat(
            fromLong + 3L.dayToMilliseconds(),
            format
        )
    }

    /*====================================LOGIC FOR ORDER STATUS====================================*/

    val shippingStatus: ShippingStatus
        get() {
            // Translates the raw shipping status by code. Null or an unknown code falls to
            // TYPE_PENDING, which then reads as a waiting order in every status getter.
            return when (order?.shippingStatus) {
                ShippingStatus.TYPE_PENDING.code -> ShippingStatus.TYPE_PENDING
                ShippingStatus.TYPE_WAIT_TO_PICK.code -> ShippingStatus.TYPE_WAIT_TO_PICK
                ShippingStatus.TYPE_SHIPPING.code -> ShippingStatus.TYPE_SHIPPING
                ShippingStatus.TYPE_SHIPPED.code -> ShippingStatus.TYPE_SHIPPED
                ShippingStatus.TYPE_CANCELING.code -> ShippingStatus.TYPE_CANCELING
                ShippingStatus.TYPE_CANCELED.code -> ShippingStatus.TYPE_CANCELED
                ShippingStatus.TYPE_RETURN.code -> ShippingStatus.TYPE_RETURN
                else -> ShippingStatus.TYPE_PENDING
            }
        }

    val orderAction: OrderAction
        get() {
            // Chooses the next step from shippingStatus plus the shipping label, the history and
            // the review data. Most label getters and both detail-screen button getters switch on
            // this value, so changing this mapping changes several screens at once.
            return when (shippingStatus) {
                ShippingStatus.TYPE_PENDING -> OrderAction.TYPE_WAITING

                ShippingStatus.TYPE_WAIT_TO_PICK -> {
                    // No label yet means the seller still has to prepare; a label means the order
                    // is prepared. This is the same label test as isPrepareOrder.
                    return if (order?.orderShipping?.shippingInfo?.label.isNullOrEmpty()) {
                        OrderAction.TYPE_PREPARING
                    } else {
                        OrderAction.TYPE_PREPARED
                    }
                }
                ShippingStatus.TYPE_SHIPPING -> {
                    // During shipping, a statusId 5 history entry switches the action from
                    // shipping info to contacting the buyer.
                    if (isShippedToBuyer) {
                        OrderAction.TYPE_CONTACT_BUYER
                    } else {
                        OrderAction.TYPE_SHIPPING_INFO
                    }
                }
                ShippingStatus.TYPE_SHIPPED -> {
                    // The order of checks matters: an existing buyer review wins first, then an
                    // open 15-day rating window. Otherwise the window counts as closed, which also
                    // covers a missing confirmation time.
                    when {
                        isFeedbackUser == true -> OrderAction.TYPE_VIEW_RATING
                        isCanRatingOrder -> OrderAction.TYPE_RATING

                        /*!isCanRatingOrder*/
                        else -> OrderAction.TYPE_RATING_TIMEOUT
                    }
                }
                ShippingStatus.TYPE_CANCELING -> OrderAction.TYPE_CANCEL_WAITING
                ShippingStatus.TYPE_CANCELED -> OrderAction.TYPE_CANCEL_DETAIL
                ShippingStatus.TYPE_RETURN -> OrderAction.TYPE_RETURN_DETAIL
            }
        }

    /**
     * Short action label for each orderAction. TYPE_PREPARED and TYPE_SHIPPING_INFO share one
     * string, as do TYPE_RATING_TIMEOUT and TYPE_RETURN_DETAIL.
     */
    fun getOrderActionToString(context: Context): String {
        return when (orderAction) {
            OrderAction.TYPE_WAITING -> context.getString(R.string.waiting_browse)
            OrderAction.TYPE_PREPARING -> context.getString(R.string.preparing_order)
            OrderAction.TYPE_PREPARED -> context.getString(R.string.info)
            OrderAction.TYPE_CONTACT_BUYER -> context.getString(R.string.contact)
            OrderAction.TYPE_SHIPPING_INFO -> context.getString(R.string.info)
            OrderAction.TYPE_RATING -> context.getString(R.string.review)
            OrderAction.TYPE_VIEW_RATING -> context.getString(R.string.view_review)
            OrderAction.TYPE_RATING_TIMEOUT -> context.getString(R.string.detail)
            OrderAction.TYPE_CANCEL_DETAIL -> context.getString(R.string.repurchase)
            OrderAction.TYPE_CANCEL_WAITING -> context.getString(R.string.handle)
            OrderAction.TYPE_RETURN_DETAIL -> context.getString(R.string.detail)
        }
    }

    // Hiển thị trạng thái phía ngoài danh sách đơn hàng
    fun getOrderStatusToString(context: Context): String {
        return when (orderAction) {
            OrderAction.TYPE_WAITING -> {
                // For a waiting order, COD shows pending and every online method shows unpaid,
                // whatever paymentStatus says.
                return when (paymentMethodType) {
                    TypePaymentMethod.CASH -> context.getString(R.string.pending)
                    TypePaymentMethod.MOMO,
                    TypePaymentMethod.VNPAY,
                    TypePaymentMethod.BANK_CARD,
                    TypePaymentMethod.MASTERCARD_VISA -> context.getString(R.string.unpaid)
                }
            }
            OrderAction.TYPE_PREPARING -> context.getString(R.string.wait_to_pick)
            OrderAction.TYPE_PREPARED -> context.getString(R.string.wait_to_pick)
            OrderAction.TYPE_CONTACT_BUYER -> context.getString(R.string.complete)
            OrderAction.TYPE_SHIPPING_INFO -> context.getString(R.string.shipping)
            OrderAction.TYPE_RATING -> context.getString(R.string.complete)
            OrderAction.TYPE_VIEW_RATING -> context.getString(R.string.complete)
            OrderAction.TYPE_RATING_TIMEOUT -> context.getString(R.string.complete)
            OrderAction.TYPE_CANCEL_DETAIL -> context.getString(R.string.canceled)
            OrderAction.TYPE_CANCEL_WAITING -> context.getString(R.string.waiting_handle)
            OrderAction.TYPE_RETURN_DETAIL -> {
                // Return orders show processing or complete according to refundStatus.
                when (refundStatus) {
                    RefundStatus.TYPE_PROCESSING -> context.getString(R.string.processing)
                    RefundStatus.TYPE_COMPLETED -> context.getString(R.string.complete)
                }
            }
        }
    }

    // Hiển thị trạng thái phía bên trong chi tiết đơn hàng
    fun getOrderStatusDetail(context: Context): String {
        return when (orderAction) {
            OrderAction.TYPE_WAITING -> {
                // Online methods show the payment deadline split into a time part and a date part,
                // both formatted from the same creation time plus one day.
                return when (paymentMethodType) {
                    TypePaymentMethod.CASH -> context.getString(R.string.payment_via_cod)
                    TypePaymentMethod.MOMO,
                    TypePaymentMethod.VNPAY,
                    TypePaymentMethod.BANK_CARD,
                    TypePaymentMethod.MASTERCARD_VISA ->
                        context.getString(
                            R.string.order_will_expire_at_s_day_s,
                            getLimitPaymentTimeFormat("HH:mm"),
                            getLimitPaymentTimeFormat("dd-MM-yyyy")
                        )
                }
            }
            // Embeds only the date of the three-day preparing deadline.
            OrderAction.TYPE_PREPARING -> context.getString(
                R.string.please_preraring_description_s,
                getLimitPreparingTimeFormat("dd-MM-yyyy")
            )
            OrderAction.TYPE_PREPARED -> context.getString(R.string.wait_carrier_confirm)
            // Embeds the three-day confirmation deadline from getLimitTimeConfirmShipped.
            OrderAction.TYPE_CONTACT_BUYER ->
                context.getString(
                    R.string.pending_buyer_confirm_s,
                    getLimitTimeConfirmShipped("dd-MM-yyyy")
                )
            OrderAction.TYPE_SHIPPING_INFO -> context.getString(R.string.delivery_in_progress)
            // Embeds the 15-day rating deadline.
            OrderAction.TYPE_RATING -> context.getString(
                R.string.please_review_buyer_s,
                getLimitRatingTimeFormat("dd-MM-yyyy")
            )
            OrderAction.TYPE_VIEW_RATING -> context.getString(R.string.already_have_review)
            OrderAction.TYPE_RATING_TIMEOUT -> context.getString(R.string.no_reviews_yet)
            OrderAction.TYPE_CANCEL_DETAIL -> {
                // Wording follows cancelType, so an unknown cancel type reads as canceled by the
                // system.
                when (cancelType) {
                    CancelType.TYPE_BUYER -> context.getString(R.string.cancel_by_buyer)
                    CancelType.TYPE_SELLER -> context.getString(R.string.cancel_by_you)
                    CancelType.TYPE_SYSTEM -> context.getString(R.string.cancel_by_system)
                }
            }
            OrderAction.TYPE_CANCEL_WAITING -> context.getString(R.string.buyer_pending_request_cancel_order)
            OrderAction.TYPE_RETURN_DETAIL -> context.getString(R.string.return_status)
        }
    }

    val orderStatusColorRes: Int
        get() {
            // Color follows shippingStatus, not orderAction. The pending, wait-to-pick and
            // shipping states use colorOrangeCoral, shipped uses colorGreenJungle and the cancel
            // states use colorGrayDusty. A return uses colorGreenJungle only once its refund is
            // completed.
            return when (shippingStatus) {
                ShippingStatus.TYPE_PENDING,
                ShippingStatus.TYPE_WAIT_TO_PICK,
                ShippingStatus.TYPE_SHIPPING -> {
                    R.color.colorOrangeCoral
                }
                ShippingStatus.TYPE_SHIPPED -> R.color.colorGreenJungle
                ShippingStatus.TYPE_CANCELING,
                ShippingStatus.TYPE_CANCELED -> R.color.colorGrayDusty
                ShippingStatus.TYPE_RETURN -> {
                    if (refundStatus == RefundStatus.TYPE_COMPLETED) {
                        R.color.colorGreenJungle
                    } else {
                        R.color.colorOrangeCoral
                    }
                }
            }
        }

    val orderStatusIconRes: Int
        get() {
            // The icon choice mirrors orderStatusColorRes case for case, so the two getters change
            // together.
            return when (shippingStatus) {
                ShippingStatus.TYPE_PENDING,
                ShippingStatus.TYPE_WAIT_TO_PICK,
                ShippingStatus.TYPE_SHIPPING -> {
                    R.drawable.ic_return_order_status_pending
                }
                ShippingStatus.TYPE_SHIPPED -> R.drawable.ic_return_order_status_success
                ShippingStatus.TYPE_CANCELING,
                ShippingStatus.TYPE_CANCELED -> R.drawable.ic_return_order_status_cancel
                ShippingStatus.TYPE_RETURN -> {
                    if (refundStatus == RefundStatus.TYPE_COMPLETED) {
                        R.drawable.ic_return_order_status_success
                    } else {
                        R.drawable.ic_return_order_status_pending
                    }
                }
            }
        }


    // Hiển thị trạng thái lớn chi tiết đơn hàng
    fun getOrderStatusDetailScreen(context: Context): String {
        // Headline text. TYPE_CONTACT_BUYER and the three rating actions all show shipped.
        return when (orderAction) {
            OrderAction.TYPE_WAITING -> context.getString(R.string.pending)

            OrderAction.TYPE_PREPARING,
            OrderAction.TYPE_PREPARED -> context.getString(R.string.wait_to_pick)

            OrderAction.TYPE_CONTACT_BUYER -> context.getString(R.string.shipped)

            OrderAction.TYPE_SHIPPING_INFO -> context.getString(R.string.shipping)

            OrderAction.TYPE_RATING,
            OrderAction.TYPE_VIEW_RATING,
            OrderAction.TYPE_RATING_TIMEOUT -> context.getString(R.string.shipped)

            OrderAction.TYPE_CANCEL_DETAIL -> context.getString(R.string.canceled)

            OrderAction.TYPE_CANCEL_WAITING -> context.getString(R.string.order_are_pending)

            OrderAction.TYPE_RETURN_DETAIL -> {
                when (refundStatus) {
                    RefundStatus.TYPE_PROCESSING ->
                        context.getString(R.string.order_being_processed)
                    RefundStatus.TYPE_COMPLETED ->
                        context.getString(R.string.order_completed)
                }
            }
        }
    }

    // Hiển thị mô tả trạng thái chi tiết đơn hàng
    fun getOrderStatusDescriptionDetailScreen(context: Context): String {
        return when (orderAction) {
            OrderAction.TYPE_WAITING -> {
                // COD gets a fixed description. Every other method gets the payment deadline date
                // in the text.
                if (paymentMethodType == TypePaymentMethod.CASH) {
                    context.getString(R.string.buyer_selected_cod_description)
                } else {
                    context.getString(
                        R.string.order_can_cancel_limit_time_s_please_payment_order,
                        getLimitPaymentTimeFormat("dd-MM-yyyy")
                    )
                }
            }

            OrderAction.TYPE_PREPARING,
            OrderAction.TYPE_PREPARED ->
                context.getString(R.string.buyer_pending_you_deliver)

            OrderAction.TYPE_CONTACT_BUYER -> context.getString(
                R.string.pending_buyer_confirm_s,
                getLimitTimeConfirmShipped("dd-MM-yyyy")
            )

            OrderAction.TYPE_SHIPPING_INFO -> context.getString(R.string.order_being_shipped_please_confirm)

            OrderAction.TYPE_RATING -> context.getString(
                R.string.order_complete_please_review_s,
                getLimitRatingTimeFormat("dd-MM-yyyy")
            )

            OrderAction.TYPE_VIEW_RATING, OrderAction.TYPE_RATING_TIMEOUT ->
                context.getString(R.string.order_complete)

            OrderAction.TYPE_CANCEL_DETAIL -> {
                // All three cancel cases use the same two-line pattern: the who-canceled sentence
                // and a period, then on the next line the reason label, a colon and the reason. A
                // missing reason falls to orEmpty.
                when (cancelType) {
                    CancelType.TYPE_BUYER -> {
                        String.format(
                            "%s.\n%s: %s",
                            context.getString(R.string.buyer_cenceled_order),
                            context.getString(R.string.reason), cancelReason.orEmpty()
                        )
                    }
                    CancelType.TYPE_SELLER -> {
                        String.format(
                            "%s.\n%s: %s",
                            context.getString(R.string.you_canceled_order),
                            context.getString(R.string.reason), cancelReason.orEmpty()
                        )
                    }
                    CancelType.TYPE_SYSTEM -> {
                        String.format(
                            "%s.\n%s: %s",
                            context.getString(R.string.system_canceled_order),
                            context.getString(R.string.reason), cancelReason.orEmpty()
                        )
                    }
                }
            }

            OrderAction.TYPE_CANCEL_WAITING ->
                context.getString(R.string.buyer_pending_request_cancel_order)

            OrderAction.TYPE_RETURN_DETAIL -> context.getString(R.string.thank_you)
        }
    }

    // Hiển thị các thông tin thời gian khi phía dưới chi tiết đơn hàng
    fun getOrderStatusTimeActionDetailScreen(context: Context): String? {
        // Returns a time line for the bottom of the detail screen, or null when the action has
        // none, so callers must handle null.
        return when (orderAction) {
            OrderAction.TYPE_WAITING,
            OrderAction.TYPE_PREPARING,
            OrderAction.TYPE_PREPARED -> {
                context.getString(
                    R.string.time_order_s,
                    getOrderCreateTimeFormat("dd-MM-yyyy HH:mm")
                )
            }

            // Uses the history confirmation time with orEmpty, so a missing time still produces
            // the string with an empty slot.
            OrderAction.TYPE_CONTACT_BUYER -> context.getString(
                R.string.time_ship_s,
                getTimeConfirmShippedFormat("dd-MM-yyyy HH:mm").orEmpty()
            )

            OrderAction.TYPE_SHIPPING_INFO -> null

            OrderAction.TYPE_RATING, OrderAction.TYPE_VIEW_RATING, OrderAction.TYPE_RATING_TIMEOUT -> {
                // Shown only when some item has feedback, because shippedTime is derived from the
                // earliest feedback.
                shippedTime?.let {
                    context.getString(
                        R.string.time_complete_s,
                        getShippedTimeFormat("dd-MM-yyyy HH:mm")
                    )
                }
            }

            OrderAction.TYPE_CANCEL_DETAIL -> {
                context.getString(
                    R.string.time_cancel_s,
                    getCancelTimeFormat("dd-MM-yyyy HH:mm")
                )
            }

            OrderAction.TYPE_CANCEL_WAITING -> {
                // Shows the cancel reason only when one is present.
                cancelReason?.let {
                    context.getString(R.string.reason_cancel_, it)
                }
            }

            OrderAction.TYPE_RETURN_DETAIL -> null
        }
    }

    // Action chính ở chi tiết đơn hàng
    val orderDetailMainAction: OrderDetailMainAction?
        get() {
            // Primary button for the detail screen, or null when the state has none.
            // TYPE_CONTACT_BUYER is returned for both waiting online orders and shipped-to-buyer
            // orders.
            return when (orderAction) {
                OrderAction.TYPE_WAITING -> {
                    // A waiting order with an online method offers contacting the buyer. A COD
                    // order in the same state has no primary button, and orderDetailSecondAction
                    // gives it TYPE_WAITING_CONFIRM instead.
                    if (paymentMethodType != TypePaymentMethod.CASH) {
                        OrderDetailMainAction.TYPE_CONTACT_BUYER
                    } else null
                }

                OrderAction.TYPE_PREPARING -> OrderDetailMainAction.TYPE_PREPARE

                OrderAction.TYPE_PREPARED -> OrderDetailMainAction.TYPE_SHIPPING_INFO

                OrderAction.TYPE_CONTACT_BUYER -> {
                    OrderDetailMainAction.TYPE_CONTACT_BUYER
                }

                OrderAction.TYPE_SHIPPING_INFO -> OrderDetailMainAction.TYPE_CONFIRM_SHIPPED

                OrderAction.TYPE_RATING -> OrderDetailMainAction.TYPE_RATING

                OrderAction.TYPE_VIEW_RATING -> OrderDetailMainAction.TYPE_VIEW_RATING

                OrderAction.TYPE_RATING_TIMEOUT,
                OrderAction.TYPE_RETURN_DETAIL -> null

                OrderAction.TYPE_CANCEL_DETAIL -> OrderDetailMainAction.TYPE_VIEW_CANCEL_DETAIL

                OrderAction.TYPE_CANCEL_WAITING -> OrderDetailMainAction.TYPE_CONFIRM_BUYER_CANCEL_ORDER
            }
        }

    // Action phụ ở chi tiết đơn hàng
    val orderDetailSecondAction: OrderDetailSecondAction?
        get() {
            // Secondary button. Among waiting orders only COD gets one; apart from that, only the
            // preparing, prepared and cancel-waiting actions have a secondary action.
            return when (orderAction) {
                OrderAction.TYPE_WAITING -> {
                    if (paymentMethodType == TypePaymentMethod.CASH) OrderDetailSecondAction.TYPE_WAITING_CONFIRM
                    else null
                }

                OrderAction.TYPE_PREPARED -> OrderDetailSecondAction.TYPE_PRINT_ORDER

                OrderAction.TYPE_PREPARING -> OrderDetailSecondAction.TYPE_CANCEL_ORDER

                OrderAction.TYPE_CONTACT_BUYER,
                OrderAction.TYPE_SHIPPING_INFO,
                OrderAction.TYPE_RATING,
                OrderAction.TYPE_VIEW_RATING,
                OrderAction.TYPE_RATING_TIMEOUT,
                OrderAction.TYPE_CANCEL_DETAIL,
                OrderAction.TYPE_RETURN_DETAIL -> null

                OrderAction.TYPE_CANCEL_WAITING -> OrderDetailSecondAction.TYPE_CANCEL_BUYER_CANCEL_ORDER
            }
        }

    val orderStatusType: OrderStatusType
        get() {
            // Status consumed by getOrderStatusWrapper. It also starts from shippingStatus, but it
            // splits states by payment method, payment time, preparation label, group-buy
            // membership and refund items.
            return when (shippingStatus) {

                // Pending orders: COD waits for confirmation. Online orders show payment success
                // once paymentStatus is paid and wait for payment otherwise.
                ShippingStatus.TYPE_PENDING -> {
                    when (paymentMethodType) {
                        TypePaymentMethod.CASH -> OrderStatusType.WAIT_TO_CONFIRM
                        TypePaymentMethod.MOMO,
                        TypePaymentMethod.VNPAY,
                        TypePaymentMethod.BANK_CARD,
                        TypePaymentMethod.MASTERCARD_VISA -> {
                            if (isPaidOrder) {
                                OrderStatusType.PAYMENT_SUCCESS
                            } else {
                                OrderStatusType.WAIT_TO_PAYMENT
                            }
                        }
                    }
                }

                ShippingStatus.TYPE_WAIT_TO_PICK -> {
                    // if isPrepareOrder
                    if (isPrepareOrder) {
                        // A non-empty shipping label makes the order PREPARED before the payment
                        // method is even read.
                        return OrderStatusType.PREPARED
                    }

                    when (paymentMethodType) {
                        TypePaymentMethod.CASH -> OrderStatusType.PREPARING
                        TypePaymentMethod.MOMO,
                        TypePaymentMethod.VNPAY,
                        TypePaymentMethod.BANK_CARD,
                        TypePaymentMethod.MASTERCARD_VISA -> {
                            // For online methods, a paidTime parsed with getDateFromTimeGMT that
                            // lies no more than 30L.minuteToMilliseconds() before now keeps the
                            // order in PAYMENT_SUCCESS. A missing paid time, or one that gives no
                            // Date, skips this check.
                            val timeNow = System.currentTimeMillis()
                            val paidTime = DateTimeUtils.getDateFromTimeGMT(timePaymentOrder)?.time
                            if (paidTime != null && timeNow - paidTime <= 30L.minuteToMilliseconds()) {
                                return OrderStatusType.PAYMENT_SUCCESS
                            }

                            if (isGroupBuyOrder) {
                                // Any missing piece of group-buy data makes the order plain
                                // PREPARING instead of waiting for the group.
                                val orderItem = orderItems.firstOrNull() ?: return OrderStatusType.PREPARING
                                val orderRoom = orderItem.orderRoom ?: return OrderStatusType.PREPARING
                                val groupBuyMember = orderItem.orderGroupBuyMember ?: return OrderStatusType.PREPARING

                                // Waits for the group while the room's joining member count is
                                // below the item's orderGroupBuyMember. For example, 2 joined of 3
                                // needed gives WAIT_GROUP_BUY, and 3 of 3 gives PREPARING.
                                if (orderRoom.joiningMembers.size < groupBuyMember) {
                                    return OrderStatusType.WAIT_GROUP_BUY
                                }
                            }
                            return OrderStatusType.PREPARING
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
                            // A completed refund with at least one refund item in CANCELED status
                            // shows as a failed return. An item whose status matches no key is not
                            // counted.
                            if (refundItems.any { getRefundItemStatus(it) == RefundItemStatus.CANCELED }) {
                                OrderStatusType.RETURN_CANCELED
                            } else {
                                OrderStatusType.RETURNED
                            }
                        }
                    }
                }
            }
        }

    /*==========================================RETURN ORDER====================================*/

    val refundItems: List<RefundItem>
        get() = order?.refundInformations?.refundItems.orEmpty()

    /**
     * Finds the enum whose key matches the item's raw status through equalValue. It returns null
     * when none matches, so an unknown status is neither OPENING nor CANCELED.
     */
    fun getRefundItemStatus(refundItem: RefundItem): RefundItemStatus? {
        return RefundItemStatus.values().firstOrNull {
            it.key.equalValue(refundItem.status)
        }
    }

    /**
     * Builds one display bundle per orderStatusType: a status number, color, icon, progress image,
     * title, description and an optional tappable action. The status numbers used are 1 to 5, and
     * several types share one; for example, PREPARING, CANCELING and CANCELED all use 2.
     */
    fun getOrderStatusWrapper(context: Context): OrderStatusWrapper {
        return when (orderStatusType) {
            OrderStatusType.WAIT_TO_PAYMENT -> {
                // The "HH:mm dd-MM-yyyy" pattern puts the payment deadline's time before its date.
                val limitTimeCancel = getLimitPaymentTimeFormat("HH:mm dd-MM-yyyy")
                OrderStatusWrapper(
                    status = 1,
                    color = R.color.colorGreenJade,
                    icon = R.drawable.ic_order_status_payment_error,
                    process = R.drawable.ic_order_status_wait_to_payment,
                    title = context.getString(R.string.unpaid_order),
                    description = if (isGroupBuyOrder) {
                            context.getString(
                                R.string.buyer_unpaied_time_order_s,
                                limitTimeCancel
                            )
                    } else {
                        context.getString(
                            R.string.buyer_unpaied_time_order_s,
                            limitTimeCancel
                        )
                    }
                )
            }

            OrderStatusType.PAYMENT_SUCCESS -> {
                // The formatted paymentTotalPrice is used both as the action text and inside the
                // per-method description. The else branch covers CASH and falls to a thank-you
                // text.
                val totalPrice = PriceUtils.convertLongToPrice(paymentTotalPrice)
                OrderStatusWrapper(
                    status = 1,
                    color = R.color.colorGreenJade,
                    icon = R.drawable.ic_order_status_payment_success,
                    process = R.drawable.ic_order_status_payment_success,
                    title = context.getString(R.string.payment_successful),
                    processAction = OrderStatusWrapper.ProcessAction(
                        totalPrice,
                        OrderStatusWrapper.ProcessActionType.PAYMENT
                    ),
                    description = when (paymentMethodType) {
                        TypePaymentMethod.MOMO -> context.getString(R.string.paid_s_for_the_order_via_momo, totalPrice)
                        TypePaymentMethod.VNPAY -> context.getString(R.string.paid_s_for_the_order_via_vn_pay, totalPrice)
                        TypePaymentMethod.BANK_CARD,
                        TypePaymentMethod.MASTERCARD_VISA -> context.getString(R.string.paid_s_for_the_order_via_bank_card, totalPrice)
                        else -> context.getString(R.string.thank_you)
                    }
                )
            }

            OrderStatusType.WAIT_TO_CONFIRM -> {
                OrderStatusWrapper(
                    status = 2,
                    color = R.color.colorGreenJade,
                    icon = R.drawable.ic_order_status_wait_to_confirmation,
                    process = R.drawable.ic_order_status_wait_to_confirmation,
                    title = context.getString(R.string.order_pending_confirm),
                    description = context.getString(R.string.waiting_confirm)
                )
            }

            OrderStatusType.WAIT_GROUP_BUY -> {
                // Formats the first item's room end time with the pattern stored in
                // R.string.format_time. With no end time, the current time is shown instead.
                val time = endTimeExpireRoomGroupBuy?.run {
                    this.time
                } ?: System.currentTimeMillis()
                val timeFormat = time.millisecondToDate().toStringFormat(context.getString(R.string.format_time))

                OrderStatusWrapper(
                    status = 2,
                    color = R.color.colorGreenJade,
                    icon = R.drawable.ic_order_status_wait_to_confirmation_group_buy,
                    process = R.drawable.ic_order_status_wait_to_confirmation,
                    title = context.getString(R.string.waiting_for_the_buying_group_to_have_enough_member),
                    description =  context.getString(
                        R.string.order_will_expire_at_s,
                        timeFormat
                    )
                )
            }

            OrderStatusType.PREPARING -> {
                // Both PREPARING and PREPARED show the Date-based deadline from
                // limitTimePreparing, not the string-based getLimitPreparingTimeFormat.
                val timeLimitPreparing = getLimitTimePreparingFormat("dd-MM-yyyy")
                OrderStatusWrapper(
                    status = 2,
                    color = R.color.colorGreenJade,
                    icon = R.drawable.ic_order_status_wait_to_confirmation,
                    process = R.drawable.ic_order_status_wait_to_confirmation,
                    title = context.getString(R.string.order_being_processed),
                    description = context.getString(
                        R.string.seller_need_send_order_,
                        timeLimitPreparing
                    )
                )
            }

            OrderStatusType.PREPARED -> {
                val timeLimitPreparing = getLimitTimePreparingFormat("dd-MM-yyyy")
                // PREPARED also embeds the creation time, time first, then date.
                val timeCreateOrder = getOrderCreateTimeFormat("HH:mm dd-MM-yyyy")
                OrderStatusWrapper(
                    status = 3,
                    color = R.color.colorGreenJade,
                    icon = R.drawable.ic_order_status_wait_to_pick,
                    process = R.drawable.ic_order_status_wait_to_pick,
                    title = context.getString(R.string.preparing_goods),
                    description = context.getString(
                        R.string.need_to_send_before_s_order_time_s,
                        timeLimitPreparing, timeCreateOrder
                    )
                )
            }

            OrderStatusType.SHIPPING -> {
                OrderStatusWrapper(
                    status = 4,
                    color = R.color.colorGreenJade,
                    icon = R.drawable.ic_order_status_shipping,
                    process = R.drawable.ic_order_status_shipping,
                    title = context.getString(R.string.in_delivery),
                    description = context.getString(R.string.description_shipping_status)
                )
            }

            OrderStatusType.COMPLETED -> {
                // The completed description is chosen in this order: a finished review shows the
                // completion time, an open rating window shows the rating deadline, and any other
                // case shows the completion time with a different string resource.
                val shippedTime = getShippedTimeFormat("HH:mm dd-MM-yyyy")
                val timeLimitRating = getLimitRatingTimeFormat("dd-MM-yyyy")

                val description = when {
                    isFeedbackUser == true -> {
                        context.getString(R.string.time_complete_s, shippedTime)
                    }
                    isCanRatingOrder -> {
                        context.getString(R.string.please_review_buyer_before_s, timeLimitRating)
                    }
                    else -> {
                        context.getString(R.string.time_complete__s, shippedTime)
                    }
                }

                OrderStatusWrapper(
                    status = 5,
                    color = R.color.colorGreenJade,
                    icon = R.drawable.ic_order_status_completed,
                    process = R.drawable.ic_order_status_completed,
                    title = context.getString(R.string.order_complete),
                    processAction = if (isCanRatingOrder) {
                        // The rating link appears only while the 15-day window is open. Its label
                        // is lowercased with lowercase(), which uses the invariant locale.
                        OrderStatusWrapper.ProcessAction(
                            context.getString(R.string.rating).lowercase(),
                            OrderStatusWrapper.ProcessActionType.RATING
                        )
                    } else null,
                    description = description
                )
            }

            OrderStatusType.CANCELING -> {
                OrderStatusWrapper(
                    status = 2,
                    color = R.color.colorGrayDusty,
                    icon = R.drawable.ic_order_status_cancellation,
                    process = R.drawable.ic_order_status_cancellation,
                    title = context.getString(R.string.order_pending_cancel),
                    description = context.getString(R.string.order_waiting_seller_accept_cancel)
                )
            }

            OrderStatusType.CANCELED -> {

                // COD cancellations are worded by cancelType. Every online method always uses the
                // system-canceled wording, whoever canceled.
                val description = when (paymentMethodType) {
                    TypePaymentMethod.CASH -> {
                        when (cancelType) {
                            CancelType.TYPE_BUYER -> {
                                context.getString(R.string.order_canceled_by_buyer_check_cancel_detail)
                            }
                            CancelType.TYPE_SELLER -> {
                                context.getString(R.string.order_canceled_by_seller_check_cancel_detail)
                            }
                            CancelType.TYPE_SYSTEM -> {
                                context.getString(R.string.order_canceled_by_system_check_cancel_detail)
                            }
                        }
                    }

                    TypePaymentMethod.MOMO,
                    TypePaymentMethod.VNPAY,
                    TypePaymentMethod.BANK_CARD,
                    TypePaymentMethod.MASTERCARD_VISA -> {
                        context.getString(R.string.order_canceled_by_system_check_cancel_detail)
                    }
                }

                OrderStatusWrapper(
                    status = 2,
                    color = R.color.colorGrayDusty,
                    icon = R.drawable.ic_order_status_cancellation,
                    process = R.drawable.ic_order_status_cancellation,
                    title = context.getString(R.string.order_canceled),
                    description = description
                )
            }

            OrderStatusType.RETURNING -> {
                // The return deadline is three days after the first refund item's opening time, or
                // after now when there is none.
                val timeLimit = getLimitTimeReturnOrder("dd-MM-yyyy")
                OrderStatusWrapper(
                    status = 5,
                    color = R.color.colorGrayDusty,
                    icon = R.drawable.ic_order_status_return,
                    process = R.drawable.ic_order_status_return,
                    title = context.getString(R.string.order_being_processed),
                    description = context.getString(R.string.request_will_be_processed_by, timeLimit)
                )
            }

            OrderStatusType.RETURNED -> {
                // RETURNED and RETURN_CANCELED share the icon, process image and description; only
                // the title differs.
                OrderStatusWrapper(
                    status = 5,
                    color = R.color.colorGrayDusty,
                    icon = R.drawable.ic_order_status_return_complete,
                    process = R.drawable.ic_order_status_return,
                    title = context.getString(R.string.order_has_been_refunded),
                    description = context.getString(R.string.thanks_you_)
                )
            }

            OrderStatusType.RETURN_CANCELED -> {
                OrderStatusWrapper(
                    status = 5,
                    color = R.color.colorGrayDusty,
                    icon = R.drawable.ic_order_status_return_complete,
                    process = R.drawable.ic_order_status_return,
                    title = context.getString(R.string.order_completed),
                    description = context.getString(R.string.thanks_you_)
                )
            }
        }
    }

    /**
     * Value holder filled by getOrderStatusWrapper. color, icon and process carry resource ids,
     * and processAction is null when the status has no tappable text.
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
         * Tags a ProcessAction so the screen can tell its kind. getOrderStatusWrapper sets PAYMENT
         * with the paid total and RATING with the rating label.
         */
        enum class ProcessActionType {
            PAYMENT,
            RATING,
            CANCEL_DETAIL
        }

        /**
         * Pairs the display text with its type; for PAYMENT the text is the formatted paid total.
         */
        data class ProcessAction(
            val text: String,
            val type: ProcessActionType
        )
    }

    /*====================================ENUM CLASS====================================*/

    enum class PaymentStatus(@StringRes val nameRes: Int, val code: String) {
        // Chưa thanh toán
        TYPE_PENDING(R.string.payment_pending, "pending"),

        // Đã thanh toán
        TYPE_PAID(R.string.payment_paid, "paid");
    }

    /**
     * shippingStatus compares these code strings with order.shippingStatus by exact equality, so
     * they must match the values the order carries.
     */
    enum class ShippingStatus(val code: String) {
        // Chờ xử lý đơn ( chuẩn bị hàng)
        TYPE_PENDING("pending"),

        // Chờ lấy hàng
        TYPE_WAIT_TO_PICK("wait_to_pick"),

        // Đang giao hàng
        TYPE_SHIPPING("shipping"),

        // Đã giao hàng
        TYPE_SHIPPED("shipped"),

        // Đang hủy đơn
        TYPE_CANCELING("canceling"),

        // Đã hủy đơn
        TYPE_CANCELED("canceled"),

        // Đang đổi trả
        TYPE_RETURN("return");
    }

    /**
     * Keys matched against order.cancelType. An unmatched key maps to TYPE_SYSTEM.
     */
    enum class CancelType(val key: String) {
        TYPE_BUYER("buyer"),

        TYPE_SELLER("seller"),

        TYPE_SYSTEM("system")
    }

    /**
     * Next-step state derived in orderAction. Every when over it in this class lists all cases
     * without an else, so a new entry must be handled in each of them.
     */
    enum class OrderAction {
        TYPE_WAITING,

        TYPE_PREPARING,

        TYPE_PREPARED, // view detail

        TYPE_CONTACT_BUYER,

        TYPE_SHIPPING_INFO,

        TYPE_RATING,

        TYPE_VIEW_RATING,

        TYPE_RATING_TIMEOUT,

        TYPE_CANCEL_DETAIL,

        TYPE_CANCEL_WAITING,

        TYPE_RETURN_DETAIL
    }

    /**
     * Only "completed" is told apart; refundStatus maps every other value to TYPE_PROCESSING.
     */
    enum class RefundStatus(val key: String) {
        TYPE_PROCESSING("processing"),

        TYPE_COMPLETED("completed");
    }

    /**
     * Matched against RefundItem.status in getRefundItemStatus. orderStatusType tests only for
     * CANCELED.
     */
    enum class RefundItemStatus(val key: String) {
        // Đang mở
        OPENING("opening"),

        // Đã hủy
        CANCELED("canceled"),
    }

    /**
     * Each main action carries the string resource for its button label. orderDetailMainAction
     * picks which one, if any, applies.
     */
    enum class OrderDetailMainAction(@StringRes val buttonNameRes: Int) {
        TYPE_CONTACT_BUYER(R.string.contact_buyer),

        TYPE_PREPARE(R.string.preparing_order),

        TYPE_SHIPPING_INFO(R.string.shipping_info),

        TYPE_CONFIRM_SHIPPED(R.string.delivered_action),

        TYPE_RATING(R.string.review),

        TYPE_VIEW_RATING(R.string.view_review),

        TYPE_CONFIRM_BUYER_CANCEL_ORDER(R.string.ok),

        TYPE_VIEW_CANCEL_DETAIL(R.string.cancel_order_detail)


    }

    /**
     * Secondary button labels. TYPE_WAITING_CONFIRM reuses the waiting_browse string that
     * getOrderActionToString shows for TYPE_WAITING.
     */
    enum class OrderDetailSecondAction(@StringRes val buttonNameRes: Int) {
        TYPE_WAITING_CONFIRM(R.string.waiting_browse),

        TYPE_CANCEL_ORDER(R.string.cancel_order),

        TYPE_CANCEL_BUYER_CANCEL_ORDER(R.string.refuse),

        TYPE_PRINT_ORDER(R.string.print_bill_of_lading_code)
    }

    /**
     * Finer status computed by orderStatusType and consumed by getOrderStatusWrapper, whose when
     * covers every entry without an else.
     */
    enum class OrderStatusType {
        // Chờ thanh toán
        WAIT_TO_PAYMENT,

        // Thanh toán thành công
        PAYMENT_SUCCESS,

        // Chờ xác nhận
        WAIT_TO_CONFIRM,

        // Chờ mua nhóm
        WAIT_GROUP_BUY,

        // Chờ xử lý
        PREPARING,

        // Chờ lấy hàng
        PREPARED,

        // Đang giao hàng
        SHIPPING,

        // Hoàn thành
        COMPLETED,

        // Đang hủy
        CANCELING,

        // Đã hủy
        CANCELED,

        // Trả hàng/hoàn tiền
        RETURNING,

        // Đã hoàn trả
        RETURNED,

        // Trả hàng thất bại
        RETURN_CANCELED
    }
}
