/*
 * Carries the rated items of one review to create or update, with anonymity off by default.
 */
package com.dalvivo.ecommerce.pojo.model.param

import com.dalvivo.ecommerce.module.review_manager.create.model.RatingInfoModel

data class CreateUpdateReviewParameter(
    val feedbackId: String? = null,
    val ratedItems: List<RatingInfoModel>,
    val isAnonymousReview: Boolean = false
)
