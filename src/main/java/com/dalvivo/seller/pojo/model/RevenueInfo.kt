/*
 * Holds an order's revenue, voucher and discount amounts, mapped from JSON by Gson and passed
 * between Android components as a Parcelable. Each of the four nullable Long fields is written as
 * an int flag, 0 for null or 1 for present. The value follows only when the flag is 1, and the
 * private constructor reads the fields back in the same order.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RevenueInfo(
    @SerializedName("revenue")
    var revenue: Long? = null,
    @SerializedName("shop_voucher")
    var shopVoucher: Long? = null,
    @SerializedName("shop_discount")
    var shopDiscount: Long? = null,
    @SerializedName("system_group_buy_discount")
    var systemGroupBuyDiscount: Long? = null
) : Parcelable {
    /**
     * The argument order must match the write order in writeToParcel, since a swapped pair would
     * shift every later read.
     */
    private constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else source.readLong(),
        if (source.readInt() == 0) null else source.readLong(),
        if (source.readInt() == 0) null else source.readLong(),
        if (source.readInt() == 0) null else source.readLong()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (revenue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The fields are var, so Kotlin cannot smart-cast them after the null check and needs
            // the non-null assertion.
            writeLong(revenue!!)
        }
        if (shopVoucher == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(shopVoucher!!)
        }
        if (shopDiscount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(shopDiscount!!)
        }
        if (systemGroupBuyDiscount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(systemGroupBuyDiscount!!)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RevenueInfo> = object : Parcelable.Creator<RevenueInfo> {
            override fun createFromParcel(source: Parcel): RevenueInfo = RevenueInfo(source)
            override fun newArray(size: Int): Array<RevenueInfo?> = arrayOfNulls(size)
        }
    }
}
