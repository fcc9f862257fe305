/*
 * Describes a named size range with a min, a max and a unit, read from JSON by Gson and parceled
 * in a fixed field order. The Parcelable methods write and read each optional bound as a presence
 * flag followed by its value.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SizeInfo(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("min")
    var min: Int? = null,
    @SerializedName("max")
    var max: Int? = null,
    @SerializedName("unit")
    var unit: String? = null,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // Each bound is a 0/1 flag, followed by the int only when it is present. For example, min
        // = 5 writes 1, 5, and min = null writes just 0.
        if (min == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(min as Int)
        }
        if (max == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(max as Int)
        }
        dest.writeString(unit)
    }

    companion object CREATOR : Parcelable.Creator<SizeInfo> {
        override fun createFromParcel(parcel: Parcel): SizeInfo {
            return SizeInfo(
                name = parcel.readString(),
                min = when(parcel.readInt()) {
                    // The flag decides whether a second int is read. A min of 0 still comes back
                    // as 0, because the flag, not the value, marks null.
                    0 -> null
                    else -> parcel.readInt()
                },
                max = when(parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                },
                unit = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SizeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
