/*
 * Holds a minimum and maximum shipping time read from the JSON fields min and max, and flattens
 * both into an Android Parcel. writeToParcel and the Parcel constructor must agree on order: min's
 * flag and value first, then max's. CREATOR is what the Parcelable machinery calls to rebuild an
 * instance.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AvgShippingTime (
    @SerializedName("min") var min : Int? = null,
    @SerializedName("max") var max : Int? = null
) : Parcelable {

    // Each value is preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    /**
     * A null value writes only the 0 flag, so min = null, max = 5 produces the ints 0, 1, 5.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val minValue = min
        if (minValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minValue)
        }
        val maxValue = max
        if (maxValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxValue)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AvgShippingTime> {
        override fun createFromParcel(parcel: Parcel): AvgShippingTime {
            return AvgShippingTime(parcel)
        }

        override fun newArray(size: Int): Array<AvgShippingTime?> {
            return arrayOfNulls(size)
        }
    }

}
