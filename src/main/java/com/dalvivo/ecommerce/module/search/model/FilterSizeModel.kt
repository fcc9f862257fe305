/*
 * Holds one size option: its display name, its value and whether it is selected. It flattens these
 * to a Parcel in the order name, value, selected flag.
 */
package com.dalvivo.ecommerce.module.search.model

import android.os.Parcel
import android.os.Parcelable

class FilterSizeModel(
    var sizeName: String,
    var sizeValue: String,
    var isSelected: Boolean = false
) : Parcelable {

    /**
     * Both strings must have been written non-null; the !! throws otherwise.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sizeName)
        parcel.writeString(sizeValue)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterSizeModel> {
            override fun createFromParcel(parcel: Parcel): FilterSizeModel = FilterSizeModel(parcel)

            override fun newArray(size: Int): Array<FilterSizeModel?> = arrayOfNulls(size)
        }
    }
}
