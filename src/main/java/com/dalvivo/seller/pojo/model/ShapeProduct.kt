package com.dalvivo.seller.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The package size last used for products of a category: weight (g) and dimensions (cm).
 */
@Parcelize
data class ShapeProduct(
    @SerializedName("weight") val weight: Double? = null,
    @SerializedName("width") val width: Double? = null,
    @SerializedName("length") val length: Double? = null,
    @SerializedName("height") val height: Double? = null
) : Parcelable
