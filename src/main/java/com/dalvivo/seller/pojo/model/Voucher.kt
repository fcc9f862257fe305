package com.dalvivo.seller.pojo.model

import android.content.Context
import android.os.Parcelable
import com.dalvivo.authentication.pojo.model.Shop
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.seller.R
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A voucher as a shop's explore page and the voucher detail show it: the same record as a
 * Discount, read for display. value is a percentage when type is "percent", else an amount in
 * VND; classify says whether it takes money off, pays shipping or gives cash back.
 */
@Parcelize
data class Voucher(
    @SerializedName("_id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("code") var code: String? = null,
    @SerializedName("target") var target: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("classify") var classify: String? = null,
    @SerializedName("value") var value: Long? = null,
    @SerializedName("max_discount_value") var maxDiscountValue: Long? = null,
    @SerializedName("min_order_value") var minOrderValue: Long? = null,
    @SerializedName("start_time") var startTime: String? = null,
    @SerializedName("end_time") var endTime: String? = null,
    @SerializedName("shop") var shop: Shop? = null,
    @SerializedName("product_ids") var products: List<String>? = null,
    @SerializedName("conditions") var conditions: Conditions? = null
) : Parcelable {

    enum class TypeClassify(val value: String) {
        FREE_SHIPPING("free_shipping"),
        DISCOUNT("discount"),
        CASH_BACK("cash_back"),
        CASH_BACK_DISCOUNT("cash_back_discount")
    }

    /**
     * Limits on where the voucher applies; an empty or missing list means no limit.
     */
    @Parcelize
    class Conditions(
        @SerializedName("shipping_method") var shippingMethod: List<String>? = null,
        @SerializedName("payment_method") var paymentMethod: List<String>? = null,
        @SerializedName("category_list") var categoryList: List<String>? = null
    ) : Parcelable

    /**
     * classify as its enum; null when missing or unknown.
     */
    val typeClassify: TypeClassify?
        get() = TypeClassify.values().firstOrNull { it.value == classify }

    /**
     * The value as shown: "10%" for a percent voucher, else the price (e.g. "20.000 đ").
     */
    val voucherValue: String
        get() = if (type == Discount.DiscountTypeEnum.Percentage.value) "${value ?: 0}%"
        else PriceUtils.convertLongToPrice(value ?: 0L)

    /**
     * The name of the shop whose voucher this is, when the server sends the shop.
     */
    val userNameShopTarget: String?
        get() = shop?.name

    fun getVoucherValue(context: Context): String = context.getString(R.string.discount_s, voucherValue)

    /**
     * The minimum order, e.g. "Min. order 100.000 đ".
     */
    fun getVoucherConditionPrice(context: Context): String =
        context.getString(R.string.voucher_min_order_s, PriceUtils.convertLongToPrice(minOrderValue ?: 0L))

    fun getVoucherConditionShort(context: Context): String = getVoucherConditionPrice(context)

    /**
     * The shipping methods it is limited to, joined by ", ", or "all" when it has no limit.
     */
    fun getVoucherConditionShippingMethod(context: Context): String =
        conditions?.shippingMethod.orEmpty().joinToString(", ")
            .ifEmpty { context.getString(R.string.voucher_all_shipping_methods) }

    fun getVoucherConditionPaymentMethod(context: Context): String =
        conditions?.paymentMethod.orEmpty().joinToString(", ")
            .ifEmpty { context.getString(R.string.voucher_all_payment_methods) }

    /**
     * The end day, e.g. "Exp: 31/12/2026"; empty when the voucher has no end time.
     */
    fun getExtTime(context: Context): String {
        val end = endTime ?: return ""
        return context.getString(R.string.voucher_exp_s, DateTimeUtils.convertGMTToDateString(end, "dd/MM/yyyy"))
    }
}
