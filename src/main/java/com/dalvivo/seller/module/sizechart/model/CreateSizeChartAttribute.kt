/*
 * Holds one named size with its per-attribute values. Gson maps the fields to snake_case JSON
 * keys, and Parcelable lets the object pass between Android components. The parcel holds the name,
 * then a count, then each value written inline, and the secondary constructor reads them back in
 * that order.
 */
package com.dalvivo.seller.module.sizechart.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CreateSizeChartAttribute(
    @SerializedName("size_name")
    var sizeName: String,
    @SerializedName("size_values")
    var sizeValues: List<CreateSizeChartAttributeValue> = listOf()
) : Parcelable {
    /**
     * The count read first decides how many values are rebuilt; for example, 3 means three value
     * records follow.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        MutableList(parcel.readInt()) { CreateSizeChartAttributeValue.CREATOR.createFromParcel(parcel) })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sizeName)
        parcel.writeInt(sizeValues.size)
        // Values are written without a class name, so reading must use that type's CREATOR
        // directly.
        sizeValues.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreateSizeChartAttribute> {
            override fun createFromParcel(parcel: Parcel): CreateSizeChartAttribute =
                CreateSizeChartAttribute(parcel)

            override fun newArray(size: Int): Array<CreateSizeChartAttribute?> =
                arrayOfNulls(size)
        }
    }
}
