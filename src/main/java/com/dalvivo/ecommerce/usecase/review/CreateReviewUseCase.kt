/*
 * Creates reviews for several rated order items in one repository request. For each item, the
 * local paths in tempRatingMedia are uploaded, and each upload result is appended to that item's
 * ratingMedia. Only after every upload stream has completed are the items turned into a feedbacks
 * map and sent. The emitted String is whatever the repository call returns.
 */
package com.dalvivo.ecommerce.usecase.review

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Feedback
import com.dalvivo.ecommerce.pojo.model.param.CreateUpdateReviewParameter
import com.dalvivo.ecommerce.pojo.model.param.ReviewItemParameter
import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository
import com.dalvivo.ecommerce.usecase.media.UploadMediaUseCase
import io.reactivex.rxjava3.core.Observable
import java.io.File
import javax.inject.Inject

class CreateReviewUseCase @Inject constructor(
  private val feedbackRepository: FeedbackRepository,
  private val uploadMediaUseCase: UploadMediaUseCase,
) : BaseUseCase<String>() {
  override fun execute(vararg params: Any): Observable<String> {
    // params[0] must be a CreateUpdateReviewParameter, or the cast throws.
    val param = params[0] as CreateUpdateReviewParameter
    // Upload pending media of every rated item first, then submit all reviews at once
    return (if (param.ratedItems.isEmpty()) {
      // With no rated items there is nothing to upload, so the request is sent straight away.
      Observable.just(true)
    } else {
      Observable.just(param.ratedItems).flatMapIterable { input -> input }.flatMap { item ->
        if (item.tempRatingMedia.isEmpty()) return@flatMap Observable.just(true)
        Observable.just(item.tempRatingMedia).flatMapIterable { input -> input }
            .flatMap { path ->
              return@flatMap uploadMediaUseCase.execute(File(path))
            }.map {
              // This mutates the item in place so that toMapCreateReview later sees the uploaded
              // results. Because flatMap merges the uploads, their order in ratingMedia may differ
              // from the order of the paths.
              item.ratingMedia.add(it)
            }.toList().toObservable()
      }.toList().toObservable()
    }).flatMap { feedbackRepository.createMultipleReviews(param.toMapCreateReview()) }
  }

  /**
   * Builds the request body under the single key feedbacks, with one ReviewItemParameter per rated
   * item. A missing orderId becomes an empty string, the seventh argument is the negation of
   * isAnonymousReview, and unset size, material, color or delivery ratings are passed as null.
   */
  private fun CreateUpdateReviewParameter.toMapCreateReview(): Map<String, Any> {
    val feedbacks = ratedItems.map {
      ReviewItemParameter(
        it.productId,
        it.orderItem.orderId.orEmpty(),
        it.ratingNote,
        it.orderItemId,
        it.ratingStar,
        it.ratingMedia,
        !isAnonymousReview,
        true,
        Feedback.FeedbackOptional(it.ratingSize?.value, it.ratingMaterial?.value, it.ratingColor?.value, it.ratingDelivery?.value)
      )
    }
    return mapOf("feedbacks" to feedbacks)
  }
}
