/*
 * Groups the variations shown under one option-type value and makes the group Parcelable.
 * writeToParcel writes the name, then a 0 or 1 presence flag for the list, then its size and each
 * Variation. The Parcel constructor reads these back in exactly that order, so the two must change
 * together.
 */
package com.dalvivo.seller.module.product.create.stock_price

import android.os.Parcel
import android.os.Parcelable
import com.dalvivo.seller.pojo.model.Variation

data class VariationOptionModel(
    var nameOptionType: String? = null,
    var variations: List<Variation>? = null
  ): Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            arrayListOf<Variation>().apply {
                for (i in 0 until size) {
                    add(Variation.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nameOptionType)
        if (variations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(variations!!.size)
            variations!!.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VariationOptionModel> {
        override fun createFromParcel(parcel: Parcel): VariationOptionModel {
            return VariationOptionModel(parcel)
        }

        override fun newArray(size: Int): Array<VariationOptionModel?> {
            return arrayOfNulls(size)
        }
    }
}
