/*
 * Holds a group-buy campaign as Gson fields that also travel through a Parcel: its time window,
 * stock counts, approval flag and groups, with the discount type kept as a raw string.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupBuy(
    @SerializedName("start_time") var startTime: String? = null,
    @SerializedName("end_time") var endTime: String? = null,
    @SerializedName("sold") var sold: Int? = null,
    @SerializedName("quantity") var quantity: Int? = null,
    @SerializedName("is_approved") var isApproved: Boolean? = false,
    @SerializedName("groups") var groups: List<Group>? = null,

    @SerializedName("discount_type") var discountType: String? = null,
    @SerializedName("compare_price") var comparePrice: ComparePrice? = null,
) : Parcelable {

    /**
     * Matches the raw string exactly and case-sensitively against each enum value; a null or
     * unknown string gives null.
     */
    fun getDiscountType_2(): DiscountType? {
        return DiscountType.values().firstOrNull { it.value == discountType }
    }

    enum class DiscountType(val value: String) {
        PRICE("price"),
        PERCENT("percent")
    }
}
