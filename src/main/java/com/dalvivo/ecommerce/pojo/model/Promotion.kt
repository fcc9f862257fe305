/*
 * Holds one promotion as the server sends it, with a time window, name, discount and quantity
 * limit, and is parcelled by the Parcelize plugin.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable with a null default, so keys missing from the JSON stay null.
 */
@Parcelize
data class Promotion(
    @SerializedName("start_time")
    var startTime: String? = null,

    @SerializedName("end_time")
    var endTime: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("discount")
    var discount: Int? = null,

    @SerializedName("_id")
    var id: String? = null,

    @SerializedName("limit_quantity")
    var limitQuantity: Long? = null
) : Parcelable
