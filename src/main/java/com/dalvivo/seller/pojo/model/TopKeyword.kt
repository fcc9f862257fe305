package com.dalvivo.seller.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A popular search keyword of the whole system.
 */
@Parcelize
data class TopKeyword(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("keyword") val keyword: String? = null
) : Parcelable
