/*
 * Models the JSON request body for placing an order, written by Gson, with each property sent
 * under its SerializedName key rather than its Kotlin name. An OrderParam holds order-wide totals
 * and system vouchers, plus one ShopParam per shop, and each ShopParam carries its own items, shop
 * vouchers and per-shop totals. Nothing here computes or cross-checks the totals, so callers must
 * fill them consistently.
 */
package com.dalvivo.ecommerce.pojo.repository.paramaters

import com.google.gson.annotations.SerializedName
import com.dalvivo.ecommerce.pojo.model.AdditionalProductsInfo
import com.dalvivo.ecommerce.pojo.model.CardInfo

/**
 * Parameters defaulting to null may be omitted, but because categories sits before the required
 * paymentMethodId, skipping it means passing the later arguments by name.
 */
data class OrderParam(
    @SerializedName("shops")
    var shops: List<ShopParam>,
    @SerializedName("address_id")
    var addressId: String?,
    @SerializedName("categories")
    var categories: List<String>? = null,
    @SerializedName("payment_method_id")
    var paymentMethodId: String,
    @SerializedName("system_voucher")
    var systemVoucher: List<DiscountParam>,
    @SerializedName("total_order_items")
    var totalOrderItems: Long,
    @SerializedName("total_shipping_fee")
    var totalShippingFee: Long,
    @SerializedName("total_shipping_discount")
    var totalShippingDiscount: Long,
    @SerializedName("total_voucher_discount")
    var totalVoucherDiscount: Long,
    @SerializedName("total_order_payment")
    var totalOrderPayment: Long,
    @SerializedName("total_discount_of_shop")
    var totalDiscountOfShop: Long? = null,
    @SerializedName("bank_payment_info")
    var bankPaymentInfo: CardInfo? = null,
    @SerializedName("additional_products_info")
    var additionalProductsInfo: List<AdditionalProductsInfo>? = null,
    @SerializedName("ref_link")
    var refLink: String? = null,
    @SerializedName("group_id")
    var groupId: String? = null,
    @SerializedName("avatar_url")
    var avatarUrl: String? = null,
    @SerializedName("order_room_id")
    var orderRoomId: String? = null,
    @SerializedName("ref_from_id")
    var refFromId: String? = null
){
    /**
     * One shop's slice of the order; orderService and orderServiceTypeId are its only optional
     * fields, and note is non-null, so a value must be supplied even when the buyer writes none.
     */
    data class ShopParam(
        @SerializedName("shop_id")
        var shopId: String,
        @SerializedName("shipping_method_id")
        var shippingMethodId: String,
        @SerializedName("order_service")
        var orderService: String? = null,
        @SerializedName("order_service_type_id")
        var orderServiceTypeId: String? = null,
        @SerializedName("items")
        var items: List<ItemParam>,
        @SerializedName("vouchers")
        var vouchers: List<VoucherParam>,
        @SerializedName("total_value_items")
        var totalValueItems: Long,
        @SerializedName("shipping_fee")
        var shippingFee: Long,
        @SerializedName("shipping_discount")
        var shippingDiscount: Long,
        @SerializedName("voucher_discount")
        var voucherDiscount: Long,
        @SerializedName("total_price")
        var totalPrice: Long,
        @SerializedName("note")
        var note: String
    )

    /**
     * Every field is required, and the item's own id goes out under the key "_id", separate from
     * productId.
     */
    data class ItemParam(
        @SerializedName("_id")
        var id: String,
        @SerializedName("product_id")
        var productId: String,
        @SerializedName("quantity")
        var quantity: Int,
        @SerializedName("variant_id")
        var variantId: String,
        @SerializedName("user_id")
        var userId: String
    )

    /**
     * Applied per shop through ShopParam.vouchers, carrying only an id and its discount amount.
     */
    data class VoucherParam(
        @SerializedName("_id")
        var id: String,
        @SerializedName("discount")
        var discount: Long
    )

    /**
     * Used for the order-level systemVoucher list; it adds classify to the fields VoucherParam
     * has.
     */
    data class DiscountParam(
        @SerializedName("_id")
        var id: String,
        @SerializedName("classify")
        var classify: String,
        @SerializedName("discount")
        var discount: Long
    )
}
