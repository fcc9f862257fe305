/*
 * Collects the inputs for a new size chart: a name, a type that defaults to the system type name,
 * an optional image URL and an optional category. It is Gson-mapped and Parcelable. The three
 * strings are written first, then a presence flag for the category, and the secondary constructor
 * reads them back in the same order.
 */
package com.dalvivo.seller.module.sizechart.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dalvivo.seller.pojo.model.size_chart.SizeChart

data class CreateSizeChartModel(
    var name: String? = null,
    var type: String = SizeChart.Type.SYSTEM.typeName,
    @SerializedName("image_url")
    var imageUrl: String? = null,
    var category: CreateSizeChartCategory? = null
) : Parcelable {
    /**
     * Only type is non-null asserted. The name and imageUrl may come back null, because
     * writeString accepts null for them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else CreateSizeChartCategory.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(imageUrl)
        // A leading flag marks whether the optional category follows
        category.apply {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreateSizeChartModel> {
            override fun createFromParcel(parcel: Parcel): CreateSizeChartModel =
                CreateSizeChartModel(parcel)

            override fun newArray(size: Int): Array<CreateSizeChartModel?> =
                arrayOfNulls(size)
        }
    }
}
