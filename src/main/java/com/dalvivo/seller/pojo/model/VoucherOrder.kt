/*
 * Models a voucher attached to an order, read from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel and CREATOR must keep the same field order: classify,
 * discount, id.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class VoucherOrder(
    @SerializedName("classify")
    val classify: String? = null,
    @SerializedName("discount")
    val discount: Long = 0L,
    @SerializedName("id")
    val id: String? = null
) : Parcelable {

    /**
     * Scans TypeClassify on each read by exact match, so a null or unrecognised classify yields
     * null, while "cash_back" gives CASH_BACK.
     */
    val classify_2: TypeClassify?
        get() = TypeClassify.values().find { it.value == classify }

    enum class TypeClassify(val value: String) {
        FREE_SHIPPING("free_shipping"),
        DISCOUNT("discount"),
        CASH_BACK("cash_back"),
        CASH_BACK_DISCOUNT("cash_back_discount")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(classify)
        parcel.writeLong(discount)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoucherOrder> {
        override fun createFromParcel(parcel: Parcel): VoucherOrder {
            return VoucherOrder(parcel.readString(), parcel.readLong(), parcel.readString())
        }

        override fun newArray(size: Int): Array<VoucherOrder?> {
            return arrayOfNulls(size)
        }
    }
}
