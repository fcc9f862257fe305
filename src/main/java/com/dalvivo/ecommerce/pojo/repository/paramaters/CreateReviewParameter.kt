/*
 * Collects the fields of a product review as the user edits it. Every field has a default, so a
 * review starts with five stars, public visibility and the first listed rating in each section.
 * updateSampleReviews keeps sampleReviews in step with the written content.
 */
package com.dalvivo.ecommerce.pojo.repository.paramaters

import android.content.Context

import com.dalvivo.common.ext.getDefault
import com.dalvivo.ecommerce.module.review_manager.create.model.RatingSection

class CreateReviewParameter(
    var productId: String? = null,
    var orderId: String? = null,
    var feedbackId: String? = null,
    var content: String? = null,
    var star: Int = 5,
    var media: MutableList<String> = mutableListOf(),
    var isPublic: Boolean = true,
    var isShowBodyShape: Boolean = false,
    var tempImagePath: List<String>? = null,
    var tempVideoPath: List<String>? = null,
    var sampleReviews: MutableList<SampleReview> = mutableListOf(),
    var ratingSize: RatingSection.Size? = RatingSection.Size.FITS,
    var ratingMaterial: RatingSection.Material? = RatingSection.Material.AS_DESCRIBED,
    var ratingColor: RatingSection.Color? = RatingSection.Color.AS_PICTURED,
    var ratingDelivery: RatingSection.Delivery? = RatingSection.Delivery.ON_SCHEDULE
) {
    fun updateSampleReviews(context: Context) {
        // The list is cleared first, so repeated calls replace the matches rather than appending
        // duplicates.
        sampleReviews.clear()
        // Matches keep the enum's declaration order, whatever order they appear in the content.
        sampleReviews.addAll(SampleReview.values().filter {
            // This is a case-sensitive substring test against the localized text. A null content
            // gives a null result, which getDefault turns into the filter's answer.
            content?.contains(  it.getText(context = context)).getDefault()
        })
    }
}
