package com.dalvivo.seller.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A timed price cut on some of the shop's products: discount is a percentage, limitQuantity the
 * number of units each buyer may get at that price. The keys are those CreatePromotionParam sends.
 */
@Parcelize
data class Promotion(
    @SerializedName("_id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("start_time") var startTime: String? = null,
    @SerializedName("end_time") var endTime: String? = null,
    @SerializedName("discount") var discount: Int? = null,
    @SerializedName("limit_quantity") var limitQuantity: Int? = null,
    @SerializedName("products") var products: List<Product>? = null
) : Parcelable
