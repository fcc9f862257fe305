/*
 * Wraps one Feedback and turns its nullable fields into display-ready values for a review screen.
 * Text getters fall back to an empty string and media getters to an empty list, so callers never
 * handle null. The order-item helpers take an OrderItem argument, while variationFeedback reads
 * the feedback's own orderedItem. Both show flags rebuild their strings on every read, so there is
 * no cached state.
 */
package com.dalvivo.seller.module.review

import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.isNotEmptySpace
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.seller.pojo.model.Feedback
import com.dalvivo.seller.pojo.model.OrderItem
import com.dalvivo.seller.pojo.model.Product

class FeedbackModel(val feedback: Feedback) {

    val userAvatar: String
        get() {
            return feedback.user?.avatar ?: ""
        }

    val userName: String
        get() {
            val username = feedback.user?.userName
            // Only an explicit true counts as public, so a null isPublic takes the masked branch.
            // For example, "alice" becomes "a*****e", a one-letter "a" becomes "a*****a", and a
            // null name gives just "*****".
            return if (feedback.isPublic == true) {
                username.orEmpty()
            } else {
                // Non-public feedback only reveals the first and last characters of the user name
                "${username?.take(1).orEmpty()}*****${username?.takeLast(1).orEmpty()}"
            }
        }

    val shopName: String
        get() {
            return feedback.shop?.name ?: ""
        }

    val shopFeedbackContent: String
        get() {
            return feedback.shopFeedback?.content ?: ""
        }

    val shopFeedbackMedias: List<String>
        get() {
            return feedback.shopFeedback?.medias ?: emptyList()
        }

    val buyerFeedbackContent: String
        get() {
            return feedback.buyerFeedback?.content ?: ""
        }

    val buyerFeedbackMedias: List<String>
        get() {
            return feedback.buyerFeedback?.medias ?: emptyList()
        }

    val content: String
        get() {
            return feedback.content ?: ""
        }

    val contentMedias: List<String>
        get() {
            return feedback.medias ?: emptyList()
        }

    fun getOrderItemProduct(itemOrder: OrderItem?): Product? {
        return itemOrder?.product
    }

    fun getOrderItemProductName(itemOrder: OrderItem?): String {
        return itemOrder?.product?.name ?: ""
    }

    fun getOrderItemProductImages(itemOrder: OrderItem?): List<String> {
        return itemOrder?.product?.images ?: emptyList()
    }

    fun getOrderItemProductImage(itemOrder: OrderItem?): String? {
        return itemOrder?.product?.images?.firstOrNull()
    }

    /**
     * Joins option names with ", " in list order, so Red and XL give "Red, XL". A null name still
     * gets a separator, so [null, XL] gives ", XL". A null item, variant or option list gives an
     * empty string.
     */
    fun getOrderItemProductVariation(itemOrder: OrderItem?): String {
        val productVariation = itemOrder?.variant
        val output = StringBuilder()
        productVariation?.optionValues?.forEachIndexed { index, itemOptionValues ->
            output.append(itemOptionValues.name.orEmpty())
            if (index != productVariation.optionValues?.lastIndex) {
                output.append(", ")
            }
        }
        return output.toString()
    }

    val voteStart: Float
        get() {
            return feedback.voteStar.getDefault().toFloat()
        }

    val timeCreateAt: String
        get() {
            // Formats createdAt, after getDefault(), with the day-first pattern dd-MM-yyyy HH:mm
            // through DateTimeUtils.
            return DateTimeUtils.convertUTCToDateString(feedback.createdAt.getDefault(), "dd-MM-yyyy HH:mm")
        }

    val variationFeedback: String
        get() {
            val stringBuilder = StringBuilder()
            // Names that are null or rejected by isNotEmptySpace are dropped before joining, so no
            // stray separator appears; Red, blank, XL gives "Red / XL".
            val optionNames = feedback.orderedItem?.variant?.optionValues?.mapNotNull { optionValue ->
                optionValue.name?.takeIf { it.isNotEmptySpace() }
            }
            optionNames?.forEachIndexed { index, optionValue ->
                stringBuilder.append(optionValue)
                if (index != optionNames.lastIndex) {
                    stringBuilder.append(" / ")
                }
            }
            return stringBuilder.toString()
        }

    val bodyShapeUserFeedback: String
        get() {
            val stringBuilder = StringBuilder()
            val height = feedback.user?.bodyMeasurement?.height.getDefault()
            val weight = feedback.user?.bodyMeasurement?.weight.getDefault()

            // A height or weight that is not positive is left out. Values are truncated by toInt
            // and only weight gets a unit, so 170.9 and 60 give "170 / 60kg", and height 0 with
            // weight 55 gives "55kg".
            if (height > 0f) {
                stringBuilder.append(height.toInt().toString())
            }

            if (weight > 0f) {
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append(" / ")
                }

                stringBuilder.append("${weight.toInt()}kg")
            }
            return stringBuilder.toString()
        }

    val isShowVariationInfo: Boolean
        get() = variationFeedback.isNotEmpty()

    val isShowBodyShape: Boolean
        get() = bodyShapeUserFeedback.isNotEmpty()
}
