package com.dalvivo.seller.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One step of an order's shipping: the carrier's status (statusId 5 is delivered) and when it happened (server time, GMT).
 */
@Parcelize
data class ShippingHistory(
    @SerializedName("status_id") val statusId: Int? = null,
    @SerializedName("shipping_status") val shippingStatus: String? = null,
    @SerializedName("action_time") val actionTime: String? = null
) : Parcelable
