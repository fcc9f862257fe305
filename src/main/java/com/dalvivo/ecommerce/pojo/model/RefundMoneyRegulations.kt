/*
 * Holds a refund ceiling and its regulations text, parcelled in that order. The nullable Long is
 * written behind a presence flag.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class RefundMoneyRegulations(
    @SerializedName("refund_max")
    val refundMax : Long? = null,
    @SerializedName("regulations")
    val regulations : String? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readLong() },
        parcel.readString()
    ) {
    }

    /**
     * refundMax is a val, so the null check smart-casts it and writeLong needs no !!. A null
     * refundMax writes only 0, and the reader then skips readLong.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (refundMax == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(refundMax)
        }
        parcel.writeString(regulations)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RefundMoneyRegulations> {
        override fun createFromParcel(parcel: Parcel): RefundMoneyRegulations {
            return RefundMoneyRegulations(parcel)
        }

        override fun newArray(size: Int): Array<RefundMoneyRegulations?> {
            return arrayOfNulls(size)
        }
    }
}
