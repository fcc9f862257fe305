/*
 * Holds optional minimum and maximum price bounds as Long and makes them Parcelable. A Long is
 * written as an int flag 1 followed by its value, or as a lone 0 when null, so null survives the
 * round trip.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable

class PriceMinMax(
    val min: Long? = null,
    val max: Long? = null
) :
    Parcelable {
    /**
     * Reads min and then max, each as a flag followed by an optional long. For example, min null
     * and max 500 reads 0, then 1 and 500.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readLong()
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readLong()
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing min before max matches the constructor's read order.
        min?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }

        max?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PriceMinMax> {
        override fun createFromParcel(parcel: Parcel): PriceMinMax {
            return PriceMinMax(parcel)
        }

        override fun newArray(size: Int): Array<PriceMinMax?> {
            return arrayOfNulls(size)
        }
    }

}
