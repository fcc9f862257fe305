/*
 * Holds a group-buy offer mapped by Gson from JSON fields and moves it through an Android Parcel
 * by hand. writeToParcel and the Parcel constructor must handle the fields in the same order:
 * strings are written directly, and each nullable number, flag, list or nested object sits behind
 * a 0/1 presence int. The computed getters turn the raw strings into an enum value and parsed
 * times.
 */
package com.dalvivo.ecommerce.pojo.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalvivo.common.utils.DateTimeUtils

data class GroupBuy(
    @SerializedName("start_time") var startTime: String? = null,
    @SerializedName("end_time") var endTime: String? = null,
    @SerializedName("sold") var sold: Int? = null,
    @SerializedName("quantity") var quantity: Int? = null,
    @SerializedName("is_approved") var isApproved: Boolean? = false,
    @SerializedName(value = "groups") var groups: List<Group>? = null,
    @SerializedName(value = "discount_type") var discountType: String? = null,
    @SerializedName(value = "compare_price") var comparePrice: ComparePrice? = null
) : Parcelable {

    /**
     * Matches exactly on value, so "percent" gives PERCENT, while "Percent", an unknown string or
     * null gives null.
     */
    val getDiscountType get() = DiscountType.values()
        .firstOrNull { it.value == discountType }

    val getStartTime get() = if (startTime == null) null else
    DateTimeUtils.getTimeFromStringTimeFormatGMT(startTime!!)

    val getEndTime get() = if (endTime == null) null else
    DateTimeUtils.getTimeFromStringTimeFormatGMT(endTime!!)

    /**
     * Each readInt before a value is the presence flag. A 0 yields null and reads nothing more;
     * otherwise the value follows. For isApproved, a nonzero value means true.
     */
    constructor(p: Parcel) : this(
        p.readString(), p.readString(), p.readInt().run { if (this == 0) null else p.readInt() },
        p.readInt().run { if (this == 0) null else p.readInt() },
        p.readInt().run { if (this == 0) null else p.readInt() != 0 },
        p.readInt().run {
            // A present list is a size followed by that many Group records, so an empty list comes
            // back empty, not null.
            if (this == 0) null else p.readInt().let { size -> ArrayList<Group>().apply {
                (0 until size).forEach { _ ->
                    add(parcelableCreator<Group>().createFromParcel(p))
                }
            } }
        },
        p.readString(),
        p.readInt().run { if (this == 0) null else ComparePrice.CREATOR.createFromParcel(p) }
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupBuy> = object : Parcelable.Creator<GroupBuy> {
            override fun createFromParcel(parcel: Parcel): GroupBuy = GroupBuy(parcel)

            override fun newArray(size: Int): Array<GroupBuy?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int  = 0

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(startTime)
        p.writeString(endTime)
        // writeInt returns Unit, so run only places the value after the flag 1.
        if (sold == null) p.writeInt(0) else p.writeInt(1).run { p.writeInt(sold!!) }
        if (quantity == null) p.writeInt(0) else p.writeInt(1).run { p.writeInt(quantity!!) }
        if (isApproved == null) p.writeInt(0) else p.writeInt(1).run {
            p.writeInt(if (isApproved!!) 1 else 0)
        }
        if (groups == null) p.writeInt(0) else p.writeInt(1).run {
            p.writeInt(groups!!.size)
            for (group in groups!!) {
                group.writeToParcel(p, flags)
            }
        }
        p.writeString(discountType)
        if (comparePrice == null) p.writeInt(0) else p.writeInt(1)
            .run { comparePrice!!.writeToParcel(p, flags) }
    }

    enum class DiscountType(val value: String) {
        PRICE("price"), PERCENT("percent")
    }
}
