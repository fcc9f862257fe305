/*
 * Holds an optional minimum and maximum price as Longs and parcels them so that a null bound stays
 * null after the round trip.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable

class PriceMinMax(
        val min: Long? = null,
        val max: Long? = null
) : Parcelable {
    /**
     * Each bound is a presence flag followed by the value only when the flag is 1. For example,
     * min=null and max=500 are written as 0, 1, 500 and read back in that order.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (min == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(min)
        }
        if (max == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(max)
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
