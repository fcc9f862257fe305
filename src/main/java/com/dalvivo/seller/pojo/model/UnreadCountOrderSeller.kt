/*
 * Carries an unread count for one order status and lets Android pass it between components as a
 * Parcel; the parcel constructor reads the three fields in the same order that writeToParcel
 * writes them.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UnreadCountOrderSeller(
    val position: Int = 0,
    @SerializedName("status")
    val status: String,
    @SerializedName("count")
    val count: Int
): Parcelable {

    /**
     * Reads position, status and count in write order; status is asserted non-null, which matches
     * the non-null field that writeToParcel always writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
        parcel.writeString(status)
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnreadCountOrderSeller> {
        override fun createFromParcel(parcel: Parcel): UnreadCountOrderSeller {
            return UnreadCountOrderSeller(parcel)
        }

        override fun newArray(size: Int): Array<UnreadCountOrderSeller?> {
            return arrayOfNulls(size)
        }
    }
}
