package com.dalvivo.seller.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One banner image of a shop page's banner section.
 */
@Parcelize
data class BannerStaticData(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("link") val link: String? = null
) : Parcelable
