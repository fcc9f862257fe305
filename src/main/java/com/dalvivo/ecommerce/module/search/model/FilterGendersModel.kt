/*
 * Wraps an optional list of gender filter entries and writes it to a Parcel as a presence flag, a
 * count and then each entry in turn, with no other fields.
 */
package com.dalvivo.ecommerce.module.search.model

import android.os.Parcel
import android.os.Parcelable

class FilterGendersModel(var filterGenderModels: List<FilterGenderModel>? = null) : Parcelable {

  /**
   * A leading 0 yields null, not an empty list; otherwise the count read next sets how many
   * entries follow, so a written count of 0 gives an empty list.
   */
  constructor(parcel: Parcel) : this(
    if (parcel.readInt() == 0) null else ArrayList<FilterGenderModel>().apply {
      val listSize = parcel.readInt()
      (0 until listSize).forEach { _ ->
        this@apply.add(FilterGenderModel.CREATOR.createFromParcel(parcel))
      }
    }
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (filterGenderModels == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(filterGenderModels!!.size)
      filterGenderModels!!.forEach { _genderModel ->
        _genderModel.writeToParcel(parcel, flags)
      }
    }

  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<FilterGendersModel> {
    override fun createFromParcel(parcel: Parcel): FilterGendersModel {
      return FilterGendersModel(parcel)
    }

    override fun newArray(size: Int): Array<FilterGendersModel?> {
      return arrayOfNulls(size)
    }
  }
}
