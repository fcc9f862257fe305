package com.dalvivo.ecommerce.pojo.model

import com.google.gson.annotations.SerializedName

/**
 * The reviews of one order: the shop's review of the buyer and the buyer's reviews of the items.
 */
class OrderReview(
    @SerializedName("shop_feedbacks")
    val shopFeedbacks: Feedback? = null,
    @SerializedName("user_feedbacks")
    val userFeedbacks: List<Feedback>? = null
)
