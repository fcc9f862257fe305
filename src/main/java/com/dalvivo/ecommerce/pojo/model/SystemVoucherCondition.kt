/*
 * Builds the request body that asks which system vouchers apply to a checkout, serialized by Gson
 * under the @SerializedName keys. The secondary constructor takes its arguments in a different
 * order from the primary one and maps each to its property by name. It never sets code, which
 * stays null until setCode is called. Because every property has a default, a bare instance can
 * also be built and filled in field by field.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The body asking which system vouchers apply to a checkout: its amounts, shops, products,
 * categories, shipping and payment methods, and a code the user typed (setCode).
 */
@Parcelize
class SystemVoucherCondition(
    @SerializedName("payment_method_id")
    var paymentMethodId: String? = null,
    @SerializedName("order_subtotal_amount")
    var orderSubtotalAmount: Long? = null,
    @SerializedName("shops")
    var shops: List<String>? = null,
    @SerializedName("products")
    var products: List<String>? = null,
    @SerializedName("categories")
    var categories: List<String>? = null,
    @SerializedName("total_discount_of_shop")
    var totalDiscountOfShop: Long? = null,
    @SerializedName("additional_products_info")
    var additionalProductsInfo: List<AdditionalProductsInfo>? = null,
    @SerializedName("shipping_methods")
    var shippingMethods: List<String>? = null,
    @SerializedName("order_room_id")
    var orderRoomId: String? = null,
    @SerializedName("code")
    var code: String? = null
) : Parcelable {

    /**
     * The same condition named as the checkout screen names it.
     */
    constructor(
        totalAmount: Long?,
        shippingMethodIds: List<String>?,
        paymentMethodId: String?,
        shopIds: List<String>?,
        productIds: List<String>?,
        categoryIds: List<String>?,
        totalDiscountOfShop: Long?,
        additionalProductsInfo: List<AdditionalProductsInfo>?,
        orderRoomId: String?
    ) : this(
        paymentMethodId = paymentMethodId,
        orderSubtotalAmount = totalAmount,
        shops = shopIds,
        products = productIds,
        categories = categoryIds,
        totalDiscountOfShop = totalDiscountOfShop,
        additionalProductsInfo = additionalProductsInfo,
        shippingMethods = shippingMethodIds,
        orderRoomId = orderRoomId
    )

    /**
     * A Kotlin function named setCode would clash on the JVM with the generated setter of the var
     * code, which has the same signature. The JvmName renames it to applyCode, so Java callers use
     * applyCode while Kotlin callers still call setCode.
     */
    @JvmName("applyCode")
    fun setCode(code: String?) {
        // Writes the same property the generated setter writes. Gson then sends the value under
        // the "code" key.
        this.code = code
    }
}
