/*
 * Updates an existing review. Any local media paths on the first rated item are uploaded, each
 * upload result is added to that item's ratingMedia list, and only after every upload finishes is
 * the feedback update sent. The update's field map is built from that same first item. The upload
 * step and the map-building step share the mutable ratingMedia list, so the map has to be built
 * after the uploads complete. Calling toMapUpdateReview inside the final flatMap ensures this.
 */
package com.dalvivo.ecommerce.usecase.review

import com.dalvivo.common.ext.getDefault
import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.module.review_manager.create.model.RatingInfoModel
import com.dalvivo.ecommerce.pojo.model.Feedback
import com.dalvivo.ecommerce.pojo.model.param.CreateUpdateReviewParameter
import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository
import com.dalvivo.ecommerce.usecase.media.UploadMediaUseCase
import io.reactivex.rxjava3.core.Observable
import java.io.File
import javax.inject.Inject

class UpdateReviewUseCase @Inject constructor(
    private val feedbackRepository: FeedbackRepository,
    private val uploadMediaUseCase: UploadMediaUseCase
) : BaseUseCase<Feedback>() {


    override fun execute(vararg params: Any): Observable<Feedback> {
        // params[0] must be a CreateUpdateReviewParameter; any other type throws
        // ClassCastException.
        val parameter = params[0] as CreateUpdateReviewParameter
        val info: RatingInfoModel? = parameter.ratedItems.firstOrNull()
        val listImageBeforeUpload = info?.tempRatingMedia ?: emptyList<String>()
        val observable = when {
            // With no local files, a single true is emitted so the update still runs exactly once.
            listImageBeforeUpload.isEmpty() -> Observable.just(true)
            else -> Observable.just(listImageBeforeUpload).flatMapIterable { it }
                .flatMap {
                    // flatMap merges the uploads without keeping their order, so results are added
                    // in the order they complete, not in path order.
                    uploadMediaUseCase.execute(File(it))
                }.map { result ->
                    info?.ratingMedia?.add(result) ?: false
                }.toList().toObservable()
        }
        // toList gathers all upload results into one emission, so this runs once. An error from
        // any upload ends the chain before the update. A missing feedbackId is sent as an empty
        // string.
        return observable.flatMap {
            feedbackRepository.updateFeedback(parameter.feedbackId ?: "",
                parameter.toMapUpdateReview()
            )
        }
    }

    /**
     * Builds the request body from the first rated item only. A missing note or star falls back to
     * getDefault, and each of the four optional ratings falls back to an empty string.
     */
    private fun CreateUpdateReviewParameter.toMapUpdateReview(): Map<String, Any> {
        val ratingNote = (ratedItems.firstOrNull()?.ratingNote).getDefault()
        val voteStar = (ratedItems.firstOrNull()?.ratingStar).getDefault()
        val medias = ratedItems.firstOrNull()?.ratingMedia ?: emptyList()
        // is_public is the inverse of the anonymous flag, while is_show_body_shape is always sent
        // as true.
        val isPublic = !(this.isAnonymousReview)
        val isShowBodyShape = true
        val feedbackOptional =
            Feedback.FeedbackOptional(
                ratedItems.firstOrNull()?.ratingSize?.value ?: "",
                ratedItems.firstOrNull()?.ratingMaterial?.value ?: "",
                ratedItems.firstOrNull()?.ratingColor?.value ?: "",
                ratedItems.firstOrNull()?.ratingDelivery?.value ?: ""
            )
        return mapOf(
            "content" to ratingNote,
            "vote_star" to voteStar,
            "medias" to medias,
            "is_public" to isPublic,
            "is_show_body_shape" to isShowBodyShape,
            "feedback_optional" to feedbackOptional
        )
    }
}
