package com.dalvivo.seller.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The category option a product value belongs to: its name and whether a value is required.
 */
@Parcelize
data class CategoryInfo(
    @SerializedName("name") var name: String? = null,
    @SerializedName("is_required") var isRequired: Boolean? = null
) : Parcelable
