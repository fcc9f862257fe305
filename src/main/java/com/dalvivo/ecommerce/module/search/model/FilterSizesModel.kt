/*
 * Wraps an optional list of FilterSizeModel so the whole list can be passed as one Parcelable. The
 * list is written as a presence flag, a count and then each element.
 */
package com.dalvivo.ecommerce.module.search.model

import android.os.Parcel
import android.os.Parcelable

class FilterSizesModel(
    var filterSizeModels: List<FilterSizeModel>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            val finalFilterSizeModels = mutableListOf<FilterSizeModel>()
            repeat(parcel.readInt()) {
                finalFilterSizeModels.add(FilterSizeModel.CREATOR.createFromParcel(parcel))
            }
            finalFilterSizeModels
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // filterSizeModels is a var, so it is copied to a local; this allows the smart cast to
        // non-null and writes the size and the elements from the same list.
        val sizeModels = filterSizeModels
        if (sizeModels == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sizeModels.size)
            sizeModels.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterSizesModel> {
            override fun createFromParcel(parcel: Parcel): FilterSizesModel = FilterSizesModel(parcel)

            override fun newArray(size: Int): Array<FilterSizesModel?> = arrayOfNulls(size)
        }
    }
}
