/*
 * Groups SizeChartCategory entries under one localized type name, one level above the category,
 * read by Gson and Parcelable.
 */
package com.dalvivo.seller.pojo.model.size_chart

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dalvivo.seller.pojo.model.NameLocalized
import kotlinx.parcelize.Parcelize

@Parcelize
data class SizeChartCategoryType(

    @SerializedName("name")
    val categoryName: NameLocalized? = null,

    @SerializedName("categories")
    val categories: List<SizeChartCategory> = emptyList()

): Parcelable
