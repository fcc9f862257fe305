/*
 * Pairs a status with its count read by Gson, plus a position defaulting to 0, parceled by
 * Parcelize.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UnreadCountOrder(
    val position: Int = 0,
    @SerializedName("status")
    val status: String,
    @SerializedName("count")
    val count: Int
) : Parcelable
