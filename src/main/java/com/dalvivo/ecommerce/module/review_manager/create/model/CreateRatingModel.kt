/*
 * Holds the per-item ratings of a review being created and adds list extensions that edit one
 * item, chosen by order item id, in place. Each edit finds the first matching RatingInfoModel and
 * changes one field. The field editors then run the caller's validate callback, even when no item
 * matched.
 */
package com.dalvivo.ecommerce.module.review_manager.create.model

import com.dalvivo.common.ext.equalValue

class CreateRatingModel {
    var isAnonymousReview: Boolean = false
    var ratingInfo: MutableList<RatingInfoModel>? = null
    /**
     * Items for which isValidate holds; empty when ratingInfo is null.
     */
    val ratedProducts: List<RatingInfoModel>
        get() = ratingInfo?.filter { it.isValidate() } ?: emptyList()
    /**
     * Rated items with three stars or fewer, so a 3-star item counts and a 4-star item does not.
     */
    val badReviewItems: List<RatingInfoModel>
        get() = ratedProducts.filter { it.ratingStar <= 3 }
}

/**
 * Sets the star outright; unlike the option editors below, picking the same star again does not
 * clear it.
 */
fun MutableList<RatingInfoModel>.updateStar(star: Int, orderItemID: String, validate: () -> Unit) {
    find { it.orderItemId equalValue orderItemID }?.ratingStar = star
    validate.invoke()
}

// Choosing the already selected option clears it.
fun MutableList<RatingInfoModel>.updateRatingSize(
    size: RatingSection.Size,
    orderItemID: String,
    validate: () -> Unit
) {
    find { it.orderItemId equalValue orderItemID }?.let {
        it.ratingSize = if (it.ratingSize == size) null else size
    }
    validate.invoke()
}

fun MutableList<RatingInfoModel>.updateRatingMaterial(
    material: RatingSection.Material,
    orderItemID: String,
    validate: () -> Unit
) {
    find { it.orderItemId equalValue orderItemID }?.let {
        it.ratingMaterial = if (it.ratingMaterial == material) null else material
    }
    validate.invoke()
}

fun MutableList<RatingInfoModel>.updateRatingColor(
    color: RatingSection.Color,
    orderItemID: String,
    validate: () -> Unit
) {
    find { it.orderItemId equalValue orderItemID }?.let {
        it.ratingColor = if (it.ratingColor == color) null else color
    }
    validate.invoke()
}

fun MutableList<RatingInfoModel>.updateRatingDelivery(
    delivery: RatingSection.Delivery,
    orderItemID: String,
    validate: () -> Unit
) {
    find { it.orderItemId equalValue orderItemID }?.let {
        it.ratingDelivery = if (it.ratingDelivery == delivery) null else delivery
    }
    validate.invoke()
}

fun MutableList<RatingInfoModel>.updateRatingNote(note: String, orderItemID: String, validate: () -> Unit) {
    find { it.orderItemId equalValue orderItemID }?.ratingNote = note
    validate.invoke()
}

/**
 * New paths are appended to tempRatingMedia without a duplicate check, and no validate callback
 * runs.
 */
fun MutableList<RatingInfoModel>.updateRatingMedia(filePaths: List<String>, orderItemID: String) {
    find { it.orderItemId equalValue orderItemID }?.tempRatingMedia?.addAll(filePaths)
}

/**
 * Every entry matching media is dropped from both the loaded ratingMedia list and the session's
 * tempRatingMedia list.
 */
fun MutableList<RatingInfoModel>.removeRatingMedia(media: String, orderItemID: String) {
    find { it.orderItemId equalValue orderItemID }?.let {
        it.ratingMedia.removeIf { medias -> medias equalValue media }
        it.tempRatingMedia.removeIf { medias -> medias equalValue media }
    }
}
