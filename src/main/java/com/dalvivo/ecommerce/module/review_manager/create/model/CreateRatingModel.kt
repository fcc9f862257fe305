package com.dalvivo.ecommerce.module.review_manager.create.model

class CreateRatingModel {
    var isAnonymousReview: Boolean = false
    var ratingInfo: MutableList<RatingInfoModel>? = null
    val ratedProducts: List<RatingInfoModel>
        get() = ratingInfo?.filter { it.isValidate() } ?: emptyList()
    /**
     * Ratings of 3 stars or fewer count as bad, and only items passing isValidate are considered.
     */
    val badReviewItems: List<RatingInfoModel>
        get() = ratedProducts.filter { it.ratingStar <= 3 }
}
