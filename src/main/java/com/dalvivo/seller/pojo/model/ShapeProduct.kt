package com.dalvivo.seller.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The package size last used for products of a category: weight (g) and dimensions (cm).
 */
@Parcelize
data class ShapeProduct(
    @SerializedName("weight") var weight: Int? = null,
    @SerializedName("width") var width: Int? = null,
    @SerializedName("length") var length: Int? = null,
    @SerializedName("height") var height: Int? = null
) : Parcelable
