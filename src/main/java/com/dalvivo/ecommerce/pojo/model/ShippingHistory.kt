package com.dalvivo.ecommerce.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One step of the carrier's tracking; statusId 5 is the delivery to the buyer.
 */
@Parcelize
class ShippingHistory(
    @SerializedName("status_id")
    var statusId: Int? = null,
    @SerializedName("shipping_status")
    var shippingStatus: String? = null,
    @SerializedName("action_time")
    var actionTime: String? = null
) : Parcelable
