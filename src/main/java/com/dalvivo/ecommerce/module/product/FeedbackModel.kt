/*
 * Wraps one Feedback record and turns its nullable nested fields into display values for a review
 * screen: empty strings or empty lists in place of nulls, formatted date strings, and joined
 * option names. Every property is a getter that recomputes from the wrapped feedback on each read,
 * so nothing is cached and any change to that object shows on the next read. The two visibility
 * flags at the end rebuild the variation and body-shape strings, so they follow the same rules.
 */
package com.dalvivo.ecommerce.module.product

import android.webkit.URLUtil

import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.isNotEmptySpace
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.ecommerce.pojo.model.Feedback
import com.dalvivo.ecommerce.pojo.model.OrderItem
import com.dalvivo.ecommerce.pojo.model.Product

class FeedbackModel(val feedback: Feedback) {
    /**
     * Falls back to the gallery image URL when the avatar fails URLUtil.isValidUrl; for example,
     * an avatar of "abc" yields the gallery URL, or an empty string if there is none.
     */
    val userAvatar: String
        get() = feedback.user?.avatar.takeIf { URLUtil.isValidUrl(it) }
            ?: feedback.user?.galleryImage?.url.orEmpty()

    // Non-public feedback shows only the first and last letter of the user name
    val userName: String
        get() = if (feedback.isPublic == true) {
            // Only an explicit true shows the full name, so a null isPublic is masked too: "Anna"
            // becomes "A*****a" and a one-letter "B" becomes "B*****B".
            feedback.user?.userName.orEmpty()
        } else {
            "${feedback.user?.userName?.take(1).orEmpty()}*****${feedback.user?.userName?.takeLast(1).orEmpty()}"
        }

    val shopName: String
        get() = feedback.shop?.name.orEmpty()

    val shopFeedbackContent: String
        get() = feedback.shopFeedback?.content.orEmpty()

    val shopFeedbackMedias: List<String>
        get() = feedback.shopFeedback?.medias ?: emptyList()

    val buyerFeedbackContent: String
        get() = feedback.buyerFeedback?.content.orEmpty()

    val buyerFeedbackMedias: List<String>
        get() = feedback.buyerFeedback?.medias ?: emptyList()

    /**
     * Trimmed, so content made only of whitespace reads as empty.
     */
    val content: String
        get() = feedback.content.orEmpty().trim()

    val contentMedias: List<String>
        get() = feedback.medias ?: emptyList()

    val imageMediaFirst: String?
        get() = feedback.medias?.firstOrNull()

    val voteStart: Float
        get() = feedback.voteStar.getDefault().toFloat()

    val timeCreateAt: String
        get() = DateTimeUtils.convertUTCToDateString(
            feedback.createdAt.getDefault(),
            "dd-MM-yyyy HH:mm"
        )

    val dateCreateAtWithDot: String
        get() = DateTimeUtils.convertUTCToDateString(
            feedback.createdAt.getDefault(),
            "dd.MM.yyyy"
        )

    val timeUpdateAt: String
        get() = DateTimeUtils.convertUTCToDateString(
            feedback.updatedAt.getDefault(),
            "dd-MM-yyyy HH:mm"
        )

    fun getOrderItemProduct(itemOrder: OrderItem?): Product? {
        return itemOrder?.product
    }

    fun getOrderItemProductName(itemOrder: OrderItem?): String {
        return itemOrder?.product?.name.orEmpty()
    }

    fun getOrderItemProductImages(itemOrder: OrderItem?): List<String> {
        return itemOrder?.product?.images ?: emptyList()
    }

    fun getOrderItemProductImage(itemOrder: OrderItem?): String? {
        return itemOrder?.product?.images?.firstOrNull()
    }

    fun getOrderItemProductVariation(itemOrder: OrderItem?): String {
        // Joins option names with ", ". A null name becomes "" and is still kept, so ["Red", null]
        // gives "Red, ".
        val variation = itemOrder?.variant
        return buildString {
            variation?.optionValues
                ?.map { it.name.orEmpty() }
                ?.forEachIndexed { index, s ->
                    append(s)
                    // Compares against the original list's lastIndex, which equals the mapped
                    // list's, since map keeps the size.
                    if (index != variation.optionValues?.lastIndex) {
                        append(", ")
                    }
                }
        }
    }

    val variationFeedback: String
        get() = buildString {
            // Names failing isNotEmptySpace are dropped before joining, so " / " only sits between
            // kept names: ["Red", "", "XL"] gives "Red / XL".
            feedback.orderedItem?.variant?.optionValues?.mapNotNull {
                it.name.takeIf { name -> name.isNotEmptySpace() }
            }?.let { names ->
                names.forEachIndexed { index, string ->
                    append(string)
                    if (index != names.lastIndex) {
                        append(" / ")
                    }
                }
            }
        }

    val bodyShapeUserFeedback: String
        get() = buildString {
            val userMeasurement = feedback.user?.bodyMeasurement
            val heightUser = userMeasurement?.height.getDefault()
            val weightUser = userMeasurement?.weight.getDefault()

            // Zero or negative values are skipped, and toInt truncates: height 170.5 with weight
            // 60 gives "170 / 60kg", and height 0 gives "60kg".
            if (heightUser > 0) {
                append(heightUser.toInt().toString())
            }
            if (weightUser > 0) {
                // Adds the separator only after a height, so there is never a leading " / ".
                if (isNotEmpty()) {
                    append(" / ")
                }
                append(weightUser.toInt().toString() + "kg")
            }
        }


    val isShowVariationInfo: Boolean
        get() = variationFeedback.isNotEmpty()

    val isShowBodyShape: Boolean
        get() = bodyShapeUserFeedback.isNotEmpty()
}
