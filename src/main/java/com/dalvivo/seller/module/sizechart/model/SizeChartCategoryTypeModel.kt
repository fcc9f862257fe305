/*
 * Holds a top-level size chart category type, its categories and a mutable selection flag, and
 * writes the whole nested tree into a parcel. The order is the type, then a category count, then
 * each category through SizeChartCategoryModel, then the flag. createFromParcel reads the fields
 * back in exactly this order.
 */
package com.dalvivo.seller.module.sizechart.model

import android.os.Parcel
import android.os.Parcelable
import com.dalvivo.seller.pojo.model.size_chart.SizeChartCategoryType
import kotlinx.parcelize.parcelableCreator

data class SizeChartCategoryTypeModel(
    val categoryType: SizeChartCategoryType,
    val categories: MutableList<SizeChartCategoryModel>,
    var isSelect: Boolean = false,
) : Parcelable {

    val categoryNameEnglish get() = categoryType.categoryName?.en

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SizeChartCategoryTypeModel> =
            object : Parcelable.Creator<SizeChartCategoryTypeModel> {
                override fun createFromParcel(parcel: Parcel): SizeChartCategoryTypeModel {

                    val categoryType = parcelableCreator<SizeChartCategoryType>().createFromParcel(parcel)
                    val categoriesSize = parcel.readInt()

                    val categories: MutableList<SizeChartCategoryModel> = arrayListOf()

                    for (i in 0 until categoriesSize) {
                        categories.add(SizeChartCategoryModel.CREATOR.createFromParcel(parcel))
                    }

                    // The flag travels as an int, written as 1 or 0; any nonzero value reads back
                    // as true.
                    val isSelect = parcel.readInt() != 0

                    return SizeChartCategoryTypeModel(categoryType, categories, isSelect)
                }

                override fun newArray(size: Int): Array<SizeChartCategoryTypeModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        categoryType.writeToParcel(parcel, flag)

        parcel.writeInt(categories.size)

        categories.forEach { it.writeToParcel(parcel, flag) }

        parcel.writeInt(if (isSelect) 1 else 0)
    }
}
