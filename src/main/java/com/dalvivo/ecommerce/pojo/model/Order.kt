/*
 * Describes one shop's order as Gson reads it from the server and as @Parcelize carries it between
 * Android components. Gson fills each property from the JSON key named in its @SerializedName.
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and
 * any key missing from the response leaves its property null. The parcelize plugin generates
 * writeToParcel and CREATOR from the primary constructor. Each nested type held here must
 * therefore be one the plugin can write, such as the Parcelable Shop and OrderItem. groupOrders
 * nests further Orders of this same type, and PaymentInfo, OrderShipping and ShippingInfo are
 * parcelled inside their parent.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One order of one shop. The status fields keep the server's raw strings; OrderModel turns them
 * into its enums.
 */
@Parcelize
class Order(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("order_number")
    var orderNumber: String? = null,
    @SerializedName("shop")
    var shop: Shop? = null,
    @SerializedName("address")
    var address: Address? = null,
    @SerializedName("pick_address")
    var pickAddress: Address? = null,
    @SerializedName("order_items")
    var orderItems: List<OrderItem>? = null,
    @SerializedName("shop_vouchers")
    var shopVouchers: List<VoucherOrder>? = null,
    @SerializedName("system_vouchers")
    var systemVouchers: List<VoucherOrder>? = null,
    @SerializedName("shipping_fee")
    var shippingFee: Long? = null,
    @SerializedName("shipping_method")
    var shippingMethod: ShippingMethod? = null,
    @SerializedName("payment_method")
    var paymentMethod: PaymentMethod? = null,
    @SerializedName("bank_payment_info")
    var bankPaymentInfo: CardInfo? = null,
    @SerializedName("payment_info")
    var paymentInfo: PaymentInfo? = null,
    @SerializedName("order_shipping")
    var orderShipping: OrderShipping? = null,
    @SerializedName("refund_informations")
    var refundInformations: ReturnInformations? = null,
    @SerializedName("total_price")
    var totalPrice: Long? = null,
    @SerializedName("total_refund_money")
    var totalRefundMoney: Long? = null,
    @SerializedName("group_orders")
    var groupOrders: List<Order>? = null,
    @SerializedName("feedback")
    var feedback: Feedback? = null,
    @SerializedName("note")
    var note: String? = null,
    @SerializedName("seller_note")
    var sellerNote: String? = null,
    @SerializedName("payment_status")
    var paymentStatus: String? = null,
    @SerializedName("shipping_status")
    var shippingStatus: String? = null,
    @SerializedName("refund_status")
    var refundStatus: String? = null,
    @SerializedName("cancel_type")
    var cancelType: String? = null,
    @SerializedName("cancel_reason")
    var cancelReason: String? = null,
    @SerializedName("cancel_time")
    var cancelTime: String? = null,
    @SerializedName("is_exchange")
    var isExchange: Boolean? = null,
    @SerializedName("is_group_buy_order")
    var isGroupBuyOrder: Boolean? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("updated_at")
    var updatedAt: String? = null
) : Parcelable {

    /**
     * The money of the order: products, shipping, discounts and what was finally paid.
     */
    @Parcelize
    class PaymentInfo(
        @SerializedName("total_price_product")
        var totalPriceProduct: Long? = null,
        @SerializedName("shipping_fee")
        var shippingFee: Long? = null,
        @SerializedName("shipping_discount")
        var shippingDiscount: Long? = null,
        @SerializedName("total_voucher_discount")
        var totalVoucherDiscount: Long? = null,
        @SerializedName("total_price")
        var totalPrice: Long? = null,
        @SerializedName("paid_time")
        var paidTime: String? = null
    ) : Parcelable

    // Tracks the order's delivery: the carrier's steps in history (see ShippingHistory), the
    // waybill in shippingInfo, and userConfirmShippedTime as a raw string that stays null when the
    // server sends none. As with its parent, the generated parcel code writes history,
    // shippingInfo and userConfirmShippedTime in constructor order and reads them back in that
    // same order. A property added to the constructor is therefore parcelled without any
    // hand-written code.
    @Parcelize
    class OrderShipping(
        @SerializedName("history")
        var history: List<ShippingHistory>? = null,
        @SerializedName("shipping_info")
        var shippingInfo: ShippingInfo? = null,
        @SerializedName("user_confirm_shipped_time")
        var userConfirmShippedTime: String? = null
    ) : Parcelable

    /**
     * label is the carrier's waybill image once the parcel was picked up.
     */
    @Parcelize
    class ShippingInfo(
        @SerializedName("label")
        var label: String? = null
    ) : Parcelable
}
