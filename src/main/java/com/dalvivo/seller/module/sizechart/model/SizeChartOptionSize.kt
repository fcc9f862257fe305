/*
 * Pairs a size-chart option with a size name and makes it Parcelable by writing the option and
 * then the name, which createFromParcel reads back in that order.
 */
package com.dalvivo.seller.module.sizechart.model

import android.os.Parcel
import android.os.Parcelable

data class SizeChartOptionSize constructor(
    val option: SizeChartAttributeModel,
    var sizeName: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SizeChartOptionSize> {
        override fun createFromParcel(parcel: Parcel): SizeChartOptionSize {
            // The !! is not triggered by data from writeToParcel, since sizeName is non-null when
            // written.
            return SizeChartOptionSize(SizeChartAttributeModel.CREATOR.createFromParcel(parcel), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SizeChartOptionSize?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        option.writeToParcel(out, flags)
        out.writeString(sizeName)
    }

    override fun describeContents(): Int {
        return 0
    }
}
