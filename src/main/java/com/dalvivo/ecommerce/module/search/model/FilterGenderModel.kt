/*
 * Pairs a gender label and an int value with a selection flag, written to a Parcel as a string, an
 * int, then 0 or 1 for the flag.
 */
package com.dalvivo.ecommerce.module.search.model

import android.os.Parcel
import android.os.Parcelable

class FilterGenderModel(var genderName: String, var genderValue: Int, var isSelected: Boolean = false) : Parcelable {

  /**
   * Reads the fields in exactly the order writeToParcel writes them; any nonzero last int restores
   * isSelected as true.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readInt(),
    parcel.readInt() != 0
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(genderName)
    parcel.writeInt(genderValue)
    parcel.writeInt(if (isSelected) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<FilterGenderModel> {
    override fun createFromParcel(parcel: Parcel): FilterGenderModel {
      return FilterGenderModel(parcel)
    }

    override fun newArray(size: Int): Array<FilterGenderModel?> {
      return arrayOfNulls(size)
    }
  }

}
