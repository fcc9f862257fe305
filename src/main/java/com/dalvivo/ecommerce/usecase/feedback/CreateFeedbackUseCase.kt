/*
 * Submits a product review after uploading its local files. execute uploads each path in
 * tempVideoPath, then each in tempImagePath, through UploadMediaUseCase, appending every upload
 * result to the parameter's media list, and only then calls FeedbackRepository.createFeedback with
 * a map built from the parameter. The stages are chained with flatMap, so each starts only after
 * the previous stage emits, and an upload error ends the chain before the review is created. A
 * review event goes to TrackingManager for each item createFeedback emits.
 */
package com.dalvivo.ecommerce.usecase.feedback

import com.dalvivo.common.ext.getDefault
import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Feedback
import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository
import com.dalvivo.ecommerce.pojo.repository.paramaters.CreateReviewParameter
import com.dalvivo.ecommerce.usecase.media.UploadMediaUseCase
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.TrackingManager
import com.dalvivo.trackings.impl.TrackingAppEvent
import io.reactivex.rxjava3.core.Observable
import java.io.File
import javax.inject.Inject

class CreateFeedbackUseCase @Inject constructor(
    private val feedbackRepository: FeedbackRepository,
    private val uploadMediaUseCase: UploadMediaUseCase,
    private val trackingManager: TrackingManager
) : BaseUseCase<Feedback>() {
    override fun execute(vararg params: Any): Observable<Feedback> {
        val item = params[0] as CreateReviewParameter
        return Observable
            .just(true)
            .flatMap {
                // A null or empty video list skips uploading but still emits one value so the
                // chain reaches the image stage.
                if (item.tempVideoPath.isNullOrEmpty()) {
                    Observable.just(true)

                } else {
                    // Each path is wrapped in a File and uploaded; flatMap can merge concurrent
                    // uploads, so media receives results in completion order, and toList emits
                    // once, only after every upload has completed.
                    Observable.just(item.tempVideoPath ?: mutableListOf())
                        .flatMapIterable { it }
                        .flatMap { uploadMediaUseCase.execute(File(it)) }
                        .map { item.media.add(it) }
                        .toList()
                        .toObservable()
                }
            }.flatMap {
                // Image uploads start only after the video stage has emitted, so image results
                // land in media after the video results.
                if (item.tempImagePath.isNullOrEmpty()) {
                    Observable.just(true)
                } else {
                    Observable.just(item.tempImagePath ?: mutableListOf())
                        .flatMapIterable { it }
                        .flatMap { uploadMediaUseCase.execute(File(it)) }
                        .map { item.media.add(it) }
                        .toList()
                        .toObservable()
                }
            }.flatMap {
                // Runs after both upload stages, so the medias entry already holds every upload
                // result, for example two entries after one video and one image.
                feedbackRepository.createFeedback(item.toMapCreateReview())
                    .doOnNext {
                        // Only fires on a successful emission from createFeedback; an error from
                        // the call skips tracking.
                        trackingManager.onTrackingAppEvent(BEvent(TrackingAppEvent.EventName.REVIEW.name))
                    }
            }
    }

    /**
     * Builds the request body: productId, orderId and content go through getDefault(), while star,
     * media, isPublic and isShowBodyShape are passed as they are, so vote_star can be whatever
     * star holds.
     */
    private fun CreateReviewParameter.toMapCreateReview(): Map<String, Any?> {
        return mapOf(
            "product_id" to productId.getDefault(),
            "order_id" to orderId.getDefault(),
            "content" to content.getDefault(),
            "vote_star" to star,
            "medias" to media,
            "is_public" to isPublic,
            "is_show_body_shape" to isShowBodyShape
        )
    }
}
