/*
 * Describes a shop's group-buy campaign with its status, time window, discount type and the
 * GroupBuyProduct entries in it, parsed from JSON and parcelled field by field. The product list
 * is written as a 1/0 presence flag, then a count, then each product's own parcel data. It is read
 * back in that same order through GroupBuyProduct's companion factory, so the write and read sides
 * must stay in step.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class GroupBuyShop(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("products")
    var products: List<GroupBuyProduct>? = null,
    @SerializedName("start_time")
    var startTime: String? = null,
    @SerializedName("end_time")
    var endTime: String? = null,
    @SerializedName("discount_type")
    var discountType: String? = null,
) : Parcelable {
    companion object {
        /**
         * This is 30 days in milliseconds: 30 × 24 × 60 × 60 × 1000 = 2,592,000,000. That is past
         * Int's maximum, so the first factor is a Long.
         */
        const val MAX_TIME_30_DAYS = 30L * 24 * 60 * 60 * 1000

        @JvmField
        val CREATOR = object : Parcelable.Creator<GroupBuyShop> {
            override fun createFromParcel(parcel: Parcel): GroupBuyShop {
                return GroupBuyShop(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<GroupBuyProduct>(size).apply {
                            for (i in 0 until size) {
                                add(GroupBuyProduct.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<GroupBuyShop?> = arrayOfNulls(size)
        }
    }

    enum class GroupBuyStatus(val value: String) {
        APPROVED("approved"),
        REJECT("reject"),
        PENDING("pending");
    }

    enum class DiscountType(val value: String) {
        PRICE("price"),
        PERCENT("percent");
    }

    // Unknown or missing statuses are treated as approved
    fun getGroupBuyStatus(): GroupBuyStatus {
        // The match is an exact, case-sensitive comparison with each constant's value, so
        // "Pending" does not match PENDING.
        for (item in GroupBuyStatus.values()) {
            if (item.value == status) {
                return item
            }
        }
        return GroupBuyStatus.APPROVED
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(status)
        products?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeString(discountType)
    }
}
