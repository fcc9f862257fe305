/*
 * Holds one size-chart option with an optional minimum and maximum measurement and an optional bra
 * size, and makes it Parcelable. writeToParcel writes the option first, then each nullable Int as
 * a flag followed by its value when present, then the bra size. createFromParcel must read the
 * fields back in exactly that order, because the Parcel holds no field names.
 */
package com.dalvivo.seller.module.sizechart.model

import android.os.Parcel
import android.os.Parcelable

data class SizeChartOptionMeasurement constructor(
    val option: SizeChartAttributeModel,
    var measurementMin: Int? = null,
    var measurementMax: Int? = null,
    var braSize: String? = null
)  : Parcelable {
    companion object CREATOR : Parcelable.Creator<SizeChartOptionMeasurement> {
        override fun createFromParcel(parcel: Parcel): SizeChartOptionMeasurement {
            // Kotlin evaluates these arguments left to right, so the reads follow the write order:
            // option, min flag and value, max flag and value, bra size.
            return SizeChartOptionMeasurement(
                SizeChartAttributeModel.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if(parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SizeChartOptionMeasurement?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        option.writeToParcel(out, flags)
        // A leading 0/1 marks whether the nullable value follows
        if (measurementMin == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(measurementMin!!)
        }
        if (measurementMax == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(measurementMax!!)
        }
        // A null braSize is written as a null string and reads back as null.
        out.writeString(braSize)
    }

    override fun describeContents(): Int {
        return 0
    }


}
