/*
 * Pairs a Category with a selection flag and writes them to a Parcel as the category's own fields
 * followed by one int for the flag.
 */
package com.dalvivo.ecommerce.module.search.model

import android.os.Parcel
import android.os.Parcelable
import com.dalvivo.ecommerce.pojo.model.Category

class FilterCategoryModel(var category: Category, var isSelected: Boolean = false) : Parcelable {

  constructor(parcel: Parcel) : this(
    Category.CREATOR.createFromParcel(parcel),
    parcel.readInt() != 0
  )

  /**
   * The category is written first because the Parcel constructor reads it first; swapping the
   * order would misread every later field.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    category.writeToParcel(parcel, flags)
    parcel.writeInt(if (isSelected) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<FilterCategoryModel> {

    override fun createFromParcel(parcel: Parcel): FilterCategoryModel {
      return FilterCategoryModel(parcel)
    }

    override fun newArray(size: Int): Array<FilterCategoryModel?> {
      return arrayOfNulls(size)
    }
  }
}
