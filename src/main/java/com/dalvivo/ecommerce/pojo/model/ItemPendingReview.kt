package com.dalvivo.ecommerce.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A bought item of a shop that the buyer has not reviewed yet, by its order.
 */
@Parcelize
class ItemPendingReview(
    @SerializedName("order_id")
    var orderId: String? = null,
    @SerializedName("order_item")
    var orderItem: OrderItem? = null
) : Parcelable
