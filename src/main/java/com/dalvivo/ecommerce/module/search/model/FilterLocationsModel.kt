/*
 * Holds an optional list of location filter entries and a showMore flag, offers a six-entry
 * preview and the full list, and writes both to a Parcel. The getters turn a null list into an
 * empty one, so callers never get null. The parcel round trip still keeps a null list apart from
 * an empty one.
 */
package com.dalvivo.ecommerce.module.search.model

import android.os.Parcel
import android.os.Parcelable

class FilterLocationsModel(
  var locationModels: List<FilterLocationModel>? = null,
  var showMore: Boolean = false
) : Parcelable {

  /**
   * True only for more than six entries: 7 gives true, exactly 6 gives false, and null gives
   * false.
   */
  val canShowMore: Boolean
    get() = (locationModels
      ?: emptyList<FilterLocationModel>()).size > 6

  /**
   * take(6) returns every entry when the list holds six or fewer.
   */
  val locationListShowLess: List<FilterLocationModel>
    get() = locationModels?.take(6)
      ?: emptyList<FilterLocationModel>()

  val locationListShowMore: List<FilterLocationModel>
    get() = locationModels ?: emptyList<FilterLocationModel>()

  /**
   * Reads in the order writeToParcel writes: presence flag, count, each entry, then showMore. A
   * zero flag restores null rather than an empty list.
   */
  constructor(parcel: Parcel) : this(
    if (parcel.readInt() == 0) null else ArrayList<FilterLocationModel>().apply {
      val listSize = parcel.readInt()
      (0 until listSize).forEach { _ ->
        this@apply.add(FilterLocationModel.CREATOR.createFromParcel(parcel))
      }
    },
    parcel.readInt() != 0
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (locationModels == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(locationModels!!.size)
      locationModels!!.forEach { _locationModel ->
        _locationModel.writeToParcel(parcel, flags)
      }
    }
    // showMore goes last, after every entry, so the reading constructor must finish the list
    // before it reads this int.
    parcel.writeInt(if (showMore) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<FilterLocationsModel> {

    override fun createFromParcel(parcel: Parcel): FilterLocationsModel {
      return FilterLocationsModel(parcel)
    }

    override fun newArray(size: Int): Array<FilterLocationsModel?> {
      return arrayOfNulls(size)
    }
  }
}
