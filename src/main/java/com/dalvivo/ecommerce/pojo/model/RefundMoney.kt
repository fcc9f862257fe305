/*
 * Carries a refund's status, amount and completion time. The amount is parcelled behind a presence
 * flag so that null survives the round trip.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RefundMoney(
    @SerializedName("status")
    var status : String? = null,
    @SerializedName("value")
    var value : Long? = null,
    @SerializedName("completed_time")
    var completedTime : String? = null
): Parcelable {
    /**
     * Reading the flag first keeps a null value distinct from a real 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readLong() },
        parcel.readString()
    ) {
    }

    /**
     * A value of 0 is written as 1, then 0L, so it reads back as 0 and not null. The !! is needed
     * because value is a mutable property, which Kotlin will not smart-cast after the null check.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        if (value == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(value!!)
        }
        parcel.writeString(completedTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RefundMoney> {
        override fun createFromParcel(parcel: Parcel): RefundMoney {
            return RefundMoney(parcel)
        }

        override fun newArray(size: Int): Array<RefundMoney?> {
            return arrayOfNulls(size)
        }
    }
}
