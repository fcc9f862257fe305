/*
 * Parcelable pairing a localized style name with a selection flag; the name writes its own fields
 * first, then the flag follows as an int.
 */
package com.dalvivo.ecommerce.module.search.model

import android.os.Parcel
import android.os.Parcelable

import com.dalvivo.ecommerce.pojo.model.NameLocalized

class FilterStyleModel(var styleName: NameLocalized, var isSelected: Boolean = false) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        styleName.writeToParcel(parcel, flags)
        parcel.writeInt(if(isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterStyleModel> {
        override fun createFromParcel(parcel: Parcel): FilterStyleModel {
            // Reads must follow the write order, name first and then the flag, where any nonzero
            // int counts as selected.
            return FilterStyleModel(NameLocalized.CREATOR.createFromParcel(parcel), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<FilterStyleModel?> {
            return arrayOfNulls(size)
        }
    }


}
