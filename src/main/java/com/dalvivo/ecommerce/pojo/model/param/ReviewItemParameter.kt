package com.dalvivo.ecommerce.pojo.model.param

import com.google.gson.annotations.SerializedName
import com.dalvivo.ecommerce.pojo.model.Feedback

/**
 * @property orderId là id Đơn hàng
 * @property orderItemId là OrderItemId của DonHang
 */
data class ReviewItemParameter(
    @SerializedName("product_id")
    val productId: String,
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("order_item_id")
    val orderItemId: String,
    @SerializedName("vote_star")
    val voteStar: Int,
    @SerializedName("medias")
    val medias: List<String>,
    @SerializedName("is_public")
    val isPublic: Boolean,
    @SerializedName("is_show_body_shape")
    val isShowBodyShape: Boolean = true,
    @SerializedName("feedback_optional")
    val feedbackOptional: Feedback.FeedbackOptional? = null
)
