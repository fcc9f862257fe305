package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import android.content.Context
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.ecommerce.R
/**
 * Skips vouchers whose available is null or false. Returns null when none remain.
 */
fun List<Voucher>.maxDiscountVoucher(discountWithPrice: Long): Voucher? {
    return filter { it.available == true }.maxByOrNull { it.getDiscountValue(discountWithPrice) }
}

/**
 * A shop or system voucher. type says how value is read ("price": VND off, "percent": per cent
 * off, capped by maxDiscountValue); discountByRangePrice, when present, replaces value by a fixed
 * discount per order-value range (to = -1: no upper bound).
 */
class Voucher(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("target")
    var target: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("value")
    var value: Long? = null,
    @SerializedName("max_discount_value")
    var maxDiscountValue: Long? = null,
    @SerializedName("min_order_value")
    var minOrderValue: Long? = null,
    @SerializedName("max_budget")
    var maxBudget: Long? = null,
    @SerializedName("discount_by_range_price")
    var discountByRangePrice: List<DiscountByRangePrice>? = null,
    @SerializedName("classify")
    var classify: String? = null,
    @SerializedName("shop_id")
    var shopId: String? = null,
    @SerializedName("shop")
    var shop: Shop? = null,
    @SerializedName("products")
    var products: List<String>? = null,
    @SerializedName("conditions")
    var conditions: Conditions? = null,
    @SerializedName("start_time")
    var startTime: String? = null,
    @SerializedName("end_time")
    var endTime: String? = null,
    @SerializedName("save_quantity")
    var saveQuantity: Int? = null,
    @SerializedName("use_quantity")
    var useQuantity: Int? = null,
    @SerializedName("available_quantity")
    var availableQuantity: Int? = null,
    @SerializedName("available")
    var available: Boolean? = null,
    @SerializedName("is_saved")
    var isSaved: Boolean? = null,
    @SerializedName("discount_for_this_shop")
    var discountForThisShop: Long? = null,
    @SerializedName("discount_for_this_cart")
    var discountForThisCart: Long? = null
) : Parcelable {

    enum class TypeClassify(val value: String) {
        FREE_SHIPPING("free_shipping"),
        DISCOUNT("discount"),
        CASH_BACK("cash_back"),
        CASH_BACK_DISCOUNT("cash_back_discount"),
        SHOP("shop")
    }

    class DiscountByRangePrice(
        @SerializedName("from")
        var from: Long? = null,
        @SerializedName("to")
        var to: Long? = null,
        @SerializedName("value")
        var value: Long? = null
    )

    class Conditions(
        @SerializedName("shipping_method")
        var shippingMethod: List<String>? = null,
        @SerializedName("payment_method")
        var paymentMethod: List<String>? = null,
        @SerializedName("category_list")
        var categoryList: List<String>? = null,
        @SerializedName("limit_per_user")
        var limitPerUser: Int? = null
    )

    /**
     * classify as its enum; null when missing or unknown.
     */
    val typeClassify: TypeClassify?
        get() = TypeClassify.values().firstOrNull { it.value == classify }

    val voucherCode: String
        get() = code.orEmpty()

    val isPercent: Boolean
        get() = type == TYPE_PERCENT

    /**
     * The value as shown: "10%" for a percent voucher, else the short price (e.g. "30K").
     */
    val voucherValue: String
        get() = if (isPercent) "${value ?: 0}%" else PriceUtils.convertToKPrice(value ?: 0)

    /**
     * What the checkout computed this voucher takes off the cart, as a price.
     */
    val valueDiscountForThisCart: String
        get() = PriceUtils.convertLongToPrice(discountForThisCart ?: 0)

    val voucherMinLimit: String
        get() = PriceUtils.convertToKPrice(minOrderValue ?: 0)

    /**
     * What the checkout computed this voucher takes off its shop's items, as a price.
     */
    val valueDiscountForThisShop: String
        get() = PriceUtils.convertLongToPrice(discountForThisShop ?: 0)

    /**
     * The shop the voucher belongs to, for system vouchers that name one.
     */
    val userNameShopTarget: String?
        get() = shop?.userName

    /**
     * "Discount 10%" / "Freeship 30K" / "Cash back 5%" by classify; anything but free shipping and
     * the two discount kinds reads as cash back.
     */
    fun getVoucherValueByTypeClassify(context: Context): String = when (typeClassify) {
        TypeClassify.FREE_SHIPPING -> context.getString(R.string.discount_s_freeship, voucherValue)
        TypeClassify.DISCOUNT, TypeClassify.CASH_BACK_DISCOUNT -> context.getString(R.string.discount_s, voucherValue)
        else -> context.getString(R.string.cash_back_s, voucherValue)
    }

    fun getVoucherValueDiscount(context: Context): String = getVoucherValueByTypeClassify(context)

    /**
     * The minimum order the voucher needs, e.g. "from 100K".
     */
    fun getVoucherCondition(context: Context): String = context.getString(R.string.voucher_condition_from, voucherMinLimit)

    fun getVoucherConditionPrice(context: Context): String = getVoucherCondition(context)

    fun getVoucherConditionShort(context: Context): String = getVoucherCondition(context)

    /**
     * The payment methods the voucher is limited to, by name; "" when any method may be used.
     */
    fun getVoucherConditionPaymentMethod(context: Context): String =
        conditions?.paymentMethod.orEmpty()
            .mapNotNull { TypePaymentMethod.getPaymentMethodById(it) ?: TypePaymentMethod.getPaymentMethodByNameQuery(it) }
            .joinToString(", ") { context.getString(it.nameRes) }

    /**
     * The carriers the voucher is limited to; "" when any carrier may be used.
     */
    fun getVoucherConditionShippingMethod(context: Context): String =
        conditions?.shippingMethod.orEmpty()
            .map { id -> ShippingMethod.TypeShippingMethod.values().firstOrNull { it.hardcodeId == id }?.value ?: id }
            .joinToString(", ")

    /**
     * The last day the voucher can be used, e.g. "31/05/2021"; "" without an end time.
     */
    fun getExtTime(context: Context): String =
        DateTimeUtils.getDateFromTimeUTC(endTime)?.let { DateTimeUtils.getDateTimeFormat(it, "dd/MM/yyyy") }.orEmpty()

    /**
     * What this voucher takes off an order of orderValue VND: 0 below the minimum order value;
     * the matching range's value when ranges are given; for a percent voucher the percentage,
     * capped by maxDiscountValue when that is positive; for a price voucher its value. Never more
     * than the order itself.
     */
    fun getDiscountValue(orderValue: Long): Long {
        if (orderValue <= 0 || orderValue < (minOrderValue ?: 0)) return 0
        val ranges = discountByRangePrice.orEmpty()
        val discount = if (ranges.isNotEmpty()) {
            ranges.firstOrNull { range ->
                orderValue >= (range.from ?: 0) && ((range.to ?: -1) < 0 || orderValue <= (range.to ?: 0))
            }?.value ?: 0
        } else if (isPercent) {
            val byPercent = orderValue * (value ?: 0) / 100
            val cap = maxDiscountValue ?: 0
            if (cap > 0) minOf(byPercent, cap) else byPercent
        } else {
            value ?: 0
        }
        return discount.coerceIn(0, orderValue)
    }

    override fun describeContents(): Int = 0

    /**
     * Parcelled as its JSON form, so every field survives.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    companion object {
        const val TYPE_PRICE = "price"
        const val TYPE_PERCENT = "percent"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Voucher> {
            override fun createFromParcel(parcel: Parcel): Voucher =
                Gson().fromJson(parcel.readString(), Voucher::class.java)

            override fun newArray(size: Int): Array<Voucher?> = arrayOfNulls(size)
        }
    }
}
