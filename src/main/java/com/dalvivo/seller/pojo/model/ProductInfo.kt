package com.dalvivo.seller.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A product's values for one category option (e.g. material: cotton). id is the option's id,
 * sent back as category_info_id.
 */
@Parcelize
data class ProductInfo(
    @SerializedName("category_info_id") var id: String? = null,
    @SerializedName("values") var values: List<String>? = null,
    @SerializedName("category_info") var categoryInfo: CategoryInfo? = null
) : Parcelable
