/*
 * Pairs an attribute id with its string values for one size. Gson serialises it under snake_case
 * keys, and it is flattened to a Parcel as the id followed by the string list.
 */
package com.dalvivo.seller.module.sizechart.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CreateSizeChartAttributeValue(
    @SerializedName("attribute_id")
    val attributeId: String,
    @SerializedName("values")
    var values: List<String> = listOf()
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes. Both non-null assertions hold for data written
     * by this class, because it only writes non-null properties and an empty list comes back
     * empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(attributeId)
        parcel.writeStringList(values)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreateSizeChartAttributeValue> {
            override fun createFromParcel(parcel: Parcel): CreateSizeChartAttributeValue =
                CreateSizeChartAttributeValue(parcel)

            override fun newArray(size: Int): Array<CreateSizeChartAttributeValue?> =
                arrayOfNulls(size)
        }
    }
}
