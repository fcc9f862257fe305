package com.dalvivo.ecommerce.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A much-searched keyword, with the image of its top product.
 */
@Parcelize
class TopKeyword(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("keyword")
    var keyword: String? = null,
    @SerializedName("avatar")
    var avatar: String? = null,
    @SerializedName("count")
    var count: Int? = null
) : Parcelable
