package com.dalvivo.seller.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A discount code (voucher) of the shop. The keys are those DiscountRepository sends; times are
 * server strings, GMT. discountValue is a percentage or an amount as discountType says, and
 * products holds the ids of the products a product-target code applies to.
 */
@Parcelize
data class Discount(
    @SerializedName("_id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("code") var code: String? = null,
    @SerializedName("target") var target: String? = null,
    @SerializedName("start_time") var startTime: String? = null,
    @SerializedName("end_time") var endTime: String? = null,
    @SerializedName("save_quantity") var saveQuantity: Int? = null,
    @SerializedName("use_quantity") var useQuantity: Int? = null,
    @SerializedName("used_quantity") var usedQuantity: Int? = null,
    @SerializedName("available_quantity") var availableQuantity: Int? = null,
    @SerializedName("type") var discountType: String? = null,
    @SerializedName("value") var discountValue: Int? = null,
    @SerializedName("max_discount_value") var maxDiscountValue: Long? = null,
    @SerializedName("display_mode") var displayMode: String? = null,
    @SerializedName("min_order_value") var minOrderValue: Long? = null,
    @SerializedName("product_ids") var products: List<String>? = null,
    @SerializedName("max_budget") var maxBudget: Long? = null
) : Parcelable {

    /**
     * discountType as its enum; null when missing or unknown.
     */
    val discountTypeEnum: DiscountTypeEnum?
        get() = DiscountTypeEnum.values().firstOrNull { it.value == discountType }

    val displayModeEnum: DisplayModeEnum?
        get() = DisplayModeEnum.values().firstOrNull { it.value == displayMode }

    val discountTargetEnum: DiscountTargetEnum?
        get() = DiscountTargetEnum.values().firstOrNull { it.value == target }

    enum class DiscountTypeEnum(val value: String) {
        Percentage("percent"),
        Amount("price")
    }

    enum class DisplayModeEnum(val value: String) {
        All("all"),
        None("none")
    }

    enum class DiscountTargetEnum(val value: String) {
        Shop("shop"),
        Product("product")
    }
}
