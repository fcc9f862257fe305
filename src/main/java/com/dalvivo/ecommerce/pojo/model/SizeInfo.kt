/*
 * Holds a named size range with optional min and max bounds and a unit. It is parceled with a flag
 * before each nullable bound so that null survives the round trip.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SizeInfo(
    @SerializedName("name") var name: String? = null,
    @SerializedName("min") var min: Int? = null,
    @SerializedName("max") var max: Int? = null,
    @SerializedName("unit") var unit: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, name M with min 5, max null and unit cm is written as M, 1, 5, 0, cm.
        with(parcel) {
            writeString(name)
            // Nullable ints are written as a presence flag followed by the value
            if (min != null) writeInt(1).also { writeInt(min!!) } else writeInt(0)
            if (max != null) writeInt(1).also { writeInt(max!!) } else writeInt(0)
            writeString(unit)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SizeInfo> {
            // Reads each presence flag before its value. A flag of 0 yields null without reading a
            // value, which matches writeToParcel.
            override fun createFromParcel(parcel: Parcel) =
                SizeInfo(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                )

            override fun newArray(size: Int) = arrayOfNulls<SizeInfo>(size)
        }
    }
}
