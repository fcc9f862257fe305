/*
 * Pairs one size option with its list of measurements and parcels both. It writes the size record
 * first, then a measurement count, then each measurement, and createFromParcel reads them back in
 * the same order.
 */
package com.dalvivo.seller.module.sizechart.model

import android.os.Parcel
import android.os.Parcelable
import com.dalvivo.common.ext.equalValue

data class SizeChartOptionInfo(
    val optionSize: SizeChartOptionSize,
    var optionMeasurements: MutableList<SizeChartOptionMeasurement>
) : Parcelable {

    /**
     * Compares only sizeName values through equalValue and ignores measurements. Two entries for
     * the same size with different measurements therefore count as the same size.
     */
    fun isSameSize(option: SizeChartOptionInfo): Boolean {
        return optionSize.sizeName.equalValue(option.optionSize.sizeName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SizeChartOptionInfo> =
            object : Parcelable.Creator<SizeChartOptionInfo> {
                override fun createFromParcel(parcel: Parcel): SizeChartOptionInfo {

                    val optionSize = SizeChartOptionSize.CREATOR.createFromParcel(parcel)

                    val optionMeasurementSize = parcel.readInt()
                    val optionMeasurements: MutableList<SizeChartOptionMeasurement> =
                        arrayListOf()

                    for (i in 0 until optionMeasurementSize) {
                        optionMeasurements.add(
                            SizeChartOptionMeasurement.CREATOR.createFromParcel(
                                parcel
                            )
                        )
                    }

                    return SizeChartOptionInfo(optionSize, optionMeasurements)
                }

                override fun newArray(size: Int): Array<SizeChartOptionInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        optionSize.writeToParcel(parcel, flag)

        parcel.writeInt(optionMeasurements.size)
        optionMeasurements.forEach { it.writeToParcel(parcel, flag) }

    }
}
