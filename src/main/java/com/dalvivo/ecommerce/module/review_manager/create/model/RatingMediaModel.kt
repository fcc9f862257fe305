/*
 * Describes one upload slot for an order item's review media; a slot counts as empty until url
 * holds a non-blank value.
 */
package com.dalvivo.ecommerce.module.review_manager.create.model

import com.dalvivo.ecommerce.pojo.model.MediaType

class RatingMediaModel(
    val orderItemID: String,
    val type: MediaType,
    var url: String? = null
) {
    companion object {
        /**
         * Builds six empty slots in a fixed order: one video slot first, then five image slots.
         */
        fun getListMedia(orderItemID: String): List<RatingMediaModel> {
            return listOf(
                RatingMediaModel(orderItemID, MediaType.TYPE_VIDEO),
                RatingMediaModel(orderItemID, MediaType.TYPE_IMAGE),
                RatingMediaModel(orderItemID, MediaType.TYPE_IMAGE),
                RatingMediaModel(orderItemID, MediaType.TYPE_IMAGE),
                RatingMediaModel(orderItemID, MediaType.TYPE_IMAGE),
                RatingMediaModel(orderItemID, MediaType.TYPE_IMAGE)
            )
        }
    }

    fun isEmpty() = url.isNullOrBlank()
}
