/*
 * Holds one classify group of vouchers, read from JSON under "items", and parcels it by hand:
 * first the classify string, then a presence flag and the count, then each voucher in its own
 * parcel form. createFromParcel reads these back in the same order.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VoucherAllBudget(
    @SerializedName("classify")
    var classify: String? = null,

    @SerializedName("items")
    var vouchers: List<Voucher>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(classify)
        val vouchers = vouchers
        // Presence flag, then size, then each voucher written in place
        if (vouchers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(vouchers.size)
            for (voucher in vouchers) {
                // Each voucher writes itself as a single JSON string, so the reader takes exactly
                // one string per voucher through Voucher.CREATOR.
                voucher.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VoucherAllBudget> {
            override fun createFromParcel(parcel: Parcel): VoucherAllBudget {
                val classify = parcel.readString()
                // A 0 flag restores null rather than an empty list, so null and empty stay
                // distinct across the parcel.
                val vouchers = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<Voucher>(size).apply {
                        repeat(size) { add(Voucher.CREATOR.createFromParcel(parcel)) }
                    }
                }
                return VoucherAllBudget(classify, vouchers)
            }

            override fun newArray(size: Int): Array<VoucherAllBudget?> {
                return arrayOfNulls(size)
            }
        }
    }
}
