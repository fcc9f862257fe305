/*
 * Holds an optional list of category filter entries and a showMore flag, offers a six-entry
 * preview and the full list, and writes both to a Parcel. The getters turn a null list into an
 * empty one, so callers never get null. The parcel round trip still keeps a null list apart from
 * an empty one.
 */
package com.dalvivo.ecommerce.module.search.model

import android.os.Parcel
import android.os.Parcelable

class FilterCategoriesModel(
  var categoryModels: List<FilterCategoryModel>? = null,
  var showMore: Boolean = false
) : Parcelable {

  /**
   * True only for more than six entries: 7 gives true, exactly 6 gives false, and null gives
   * false.
   */
  val canShowMore: Boolean
    get() = (categoryModels
      ?: emptyList<FilterCategoryModel>()).size > 6

  /**
   * take(6) returns every entry when the list holds six or fewer.
   */
  val categoriesModelShowLess: List<FilterCategoryModel>
    get() = categoryModels?.take(6)
      ?: emptyList<FilterCategoryModel>()

  val categoriesModelShowMore: List<FilterCategoryModel>
    get() = categoryModels ?: emptyList<FilterCategoryModel>()

  /**
   * Reads in the order writeToParcel writes: presence flag, count, each entry, then showMore. A
   * zero flag restores null rather than an empty list.
   */
  constructor(parcel: Parcel) : this(
    if (parcel.readInt() == 0) null else ArrayList<FilterCategoryModel>().apply {
      val listSize = parcel.readInt()
      (0 until listSize).forEach { _ ->
        this@apply.add(FilterCategoryModel.CREATOR.createFromParcel(parcel))
      }
    },
    parcel.readInt() != 0
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (categoryModels == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(categoryModels!!.size)
      categoryModels!!.forEach { _categoryModel ->
        _categoryModel.writeToParcel(parcel, flags)
      }
    }
    // showMore goes last, after every entry, so the reading constructor must finish the list
    // before it reads this int.
    parcel.writeInt(if (showMore) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<FilterCategoriesModel> {

    override fun createFromParcel(parcel: Parcel): FilterCategoriesModel {
      return FilterCategoriesModel(parcel)
    }

    override fun newArray(size: Int): Array<FilterCategoriesModel?> {
      return arrayOfNulls(size)
    }
  }
}
