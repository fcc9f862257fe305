/*
 * Pairs a Location with a selection flag and writes them to a Parcel as the location's own fields
 * followed by one int for the flag.
 */
package com.dalvivo.ecommerce.module.search.model

import android.os.Parcel
import android.os.Parcelable
import com.dalvivo.ecommerce.pojo.model.Location

class FilterLocationModel(var location: Location, var isSelected: Boolean = false) : Parcelable {

  constructor(parcel: Parcel) : this(
    Location.CREATOR.createFromParcel(parcel),
    parcel.readInt() != 0
  ) {
  }

  /**
   * The order must match the Parcel constructor, which reads the location through Location.CREATOR
   * before it reads the flag int, so both sides stay aligned.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    location.writeToParcel(parcel, flags)
    parcel.writeInt(if (isSelected) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<FilterLocationModel> {
    override fun createFromParcel(parcel: Parcel): FilterLocationModel {
      return FilterLocationModel(parcel)
    }

    override fun newArray(size: Int): Array<FilterLocationModel?> {
      return arrayOfNulls(size)
    }
  }
}
