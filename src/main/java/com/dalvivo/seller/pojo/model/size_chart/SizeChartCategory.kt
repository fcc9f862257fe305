/*
 * Describes one size-chart category with its image and the attributes offered under it, read by
 * Gson from snake_case keys and Parcelable.
 */
package com.dalvivo.seller.pojo.model.size_chart

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dalvivo.seller.pojo.model.NameLocalized
import kotlinx.parcelize.Parcelize

/**
 * The JSON key "name" fills categoryName, and attributes falls back to an empty list.
 */
@Parcelize
data class SizeChartCategory(

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("name")
    val categoryName: NameLocalized? = null,

    @SerializedName("image_url")
    val imageUrl: String = "",

    @SerializedName("min_selected")
    val minSelected: Int? = null,

    @SerializedName("attributes")
    val attributes: List<SizeChartAttribute> = emptyList()

): Parcelable
