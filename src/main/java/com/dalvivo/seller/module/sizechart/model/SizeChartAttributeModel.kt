/*
 * Wraps a size chart attribute as a chip option and exposes values derived from it. It is
 * parcelled by delegating to the attribute itself, so the parcel holds only the attribute's own
 * data.
 */
package com.dalvivo.seller.module.sizechart.model

import android.os.Parcel
import android.os.Parcelable
import com.dalvivo.seller.pojo.model.size_chart.SizeChartAttribute
import kotlinx.parcelize.parcelableCreator

data class SizeChartAttributeModel(val attribute: SizeChartAttribute) :
    SizeChartChipOption(attribute.name) {

    val categoryNameEnglish get() = attribute.name?.en

    val attributeId get() = attribute.attributeId

    val isSizeAttribute get() = attribute.isSizeAttribute()

    val isInitSelected get() = attribute.initSelected

    /**
     * Only an exact, case-sensitive match on "string" selects BRA_SIZE; any other value, including
     * null, gives NUMBER.
     */
    val type
        get() =
            if (attribute.type == "string") SizeChartAttribute.Type.BRA_SIZE else SizeChartAttribute.Type.NUMBER

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SizeChartAttributeModel> =
            object : Parcelable.Creator<SizeChartAttributeModel> {
                override fun createFromParcel(parcel: Parcel): SizeChartAttributeModel {
                    // Reads back only the attribute, matching writeToParcel, which writes nothing
                    // else.
                    return SizeChartAttributeModel(
                        parcelableCreator<SizeChartAttribute>().createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<SizeChartAttributeModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        attribute.writeToParcel(parcel, flag)
    }
}
