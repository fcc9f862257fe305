/*
 * Holds an order preparation time as a day key, a numeric value and a unit, and is Parcelable. The
 * float value carries a 0/1 presence flag so that null survives the round trip, while the strings
 * are written directly.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable

data class TimePrepareOrder(
    var day: String? = null,
    var value: Float? = null,
    var unit: String? = null,
):Parcelable {
    /**
     * The reads mirror writeToParcel: first day, then the flag and the optional float, then unit.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(day)
        val currentValue = value
        if (currentValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(currentValue)
        }
        parcel.writeString(unit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val KEY_1_DAY = "1"
        const val KEY_2_DAY = "2"
        const val KEY_3_DAY = "3"
        const val KEY_4_DAY = "4"
        const val KEY_THAN_4_DAY = "> 4"
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimePrepareOrder> {
            override fun createFromParcel(parcel: Parcel): TimePrepareOrder {
                return TimePrepareOrder(parcel)
            }

            override fun newArray(size: Int): Array<TimePrepareOrder?> {
                return arrayOfNulls(size)
            }
        }
    }
}
