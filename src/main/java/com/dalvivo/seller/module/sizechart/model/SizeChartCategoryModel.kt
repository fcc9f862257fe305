/*
 * Groups a size chart category with its attribute options and the options currently selected, and
 * writes the whole group into a parcel. writeToParcel writes the category, then a count followed
 * by each option, then a count followed by each selected option. CREATOR reads them back in that
 * same order, so the two methods must always change together. Selected options are written as full
 * copies, so after a round trip they are new instances, separate from the matching entries in
 * options.
 */
package com.dalvivo.seller.module.sizechart.model

import android.os.Parcel
import android.os.Parcelable
import com.dalvivo.seller.pojo.model.size_chart.SizeChartCategory
import kotlinx.parcelize.parcelableCreator

/**
 * As a data class, its equality and hashing cover category and both lists, but not the name passed
 * up to SizeChartChipOption.
 */
data class SizeChartCategoryModel(
    val category: SizeChartCategory,
    val options: MutableList<SizeChartAttributeModel>,
    val selectedOption: MutableList<SizeChartAttributeModel> = mutableListOf()
) : SizeChartChipOption(category.categoryName) {

    val categoryNameEnglish get() = category.categoryName?.en

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SizeChartCategoryModel> =
            object : Parcelable.Creator<SizeChartCategoryModel> {
                override fun createFromParcel(parcel: Parcel): SizeChartCategoryModel {

                    val category = parcelableCreator<SizeChartCategory>().createFromParcel(parcel)

                    // The count written by writeToParcel tells how many attribute records follow;
                    // a count of zero leaves options empty.
                    val optionSize = parcel.readInt()
                    val options: MutableList<SizeChartAttributeModel> =
                        arrayListOf()

                    for (i in 0 until optionSize) {
                        options.add(
                            SizeChartAttributeModel.CREATOR.createFromParcel(
                                parcel
                            )
                        )
                    }

                    val optionSelectedSize = parcel.readInt()
                    val optionSelected =
                        mutableListOf<SizeChartAttributeModel>()

                    for (i in 0 until optionSelectedSize) {
                        optionSelected.add(
                            SizeChartAttributeModel.CREATOR.createFromParcel(
                                parcel
                            )
                        )
                    }

                    return SizeChartCategoryModel(category, options, optionSelected)
                }

                override fun newArray(size: Int): Array<SizeChartCategoryModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        category.writeToParcel(parcel, flag)
        parcel.writeInt(options.size)
        options.forEach { it.writeToParcel(parcel, flag) }

        parcel.writeInt(selectedOption.size)
        selectedOption.forEach { it.writeToParcel(parcel, flag) }
    }
}
