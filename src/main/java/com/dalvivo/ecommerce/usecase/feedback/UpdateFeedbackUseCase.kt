/*
 * Uploads a review's new videos and then its new images, appends each upload result to the
 * parameter's media list, and only then sends the update to the repository. The steps run in
 * sequence inside one Observable chain, so an error from any upload ends the chain before
 * updateFeedback is called.
 */
package com.dalvivo.ecommerce.usecase.feedback

import com.dalvivo.common.ext.getDefault
import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Feedback
import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository
import com.dalvivo.ecommerce.pojo.repository.paramaters.CreateReviewParameter
import com.dalvivo.ecommerce.usecase.media.UploadMediaUseCase
import io.reactivex.rxjava3.core.Observable
import java.io.File
import javax.inject.Inject

class UpdateFeedbackUseCase @Inject constructor(
    private val feedbackRepository: FeedbackRepository,
    private val uploadMediaUseCase: UploadMediaUseCase
) : BaseUseCase<Feedback>() {
    override fun execute(vararg params: Any?): Observable<Feedback> {
        val parameter = params[0] as CreateReviewParameter

        // Starting from just(true) means no upload runs until the returned Observable is
        // subscribed.
        return Observable
            .just(true)
            .flatMap {
                // With no video paths, a single true is emitted so the next step still runs once.
                if (parameter.tempVideoPath.isNullOrEmpty()) {
                    Observable
                        .just(true)
                } else {
                    Observable
                        .just(
                            parameter.tempVideoPath.orEmpty()
                        )
                        .flatMapIterable {
                            it
                        }
                        .flatMap {
                            uploadMediaUseCase.execute(
                                File(
                                    it
                                )
                            )
                        }
                        .map { parameter.media.add(it) }
                        .toList()
                        .toObservable()
                }
            }
            .flatMap {
                // Same pattern as the videos, so image results are added after any video results.
                if (parameter.tempImagePath.isNullOrEmpty()) {
                    Observable
                        .just(true)
                } else {
                    Observable
                        .just(
                            parameter.tempImagePath.orEmpty()
                        )
                        .flatMapIterable {
                            it
                        }
                        .flatMap {
                            uploadMediaUseCase.execute(
                                File(
                                    it
                                )
                            )
                        }
                        .map { parameter.media.add(it) }
                        .toList()
                        .toObservable()
                }
            }
            .flatMap {
                // The update map is built here, after both upload steps, so it includes the newly
                // uploaded media.
                feedbackRepository.updateFeedback(
                    feedbackId = parameter.feedbackId.getDefault(),
                    data = parameter.toMapUpdateReview()
                )
            }
    }

    /**
     * Maps the parameter to the request keys, with content and feedback id passed through
     * getDefault.
     */
    private fun CreateReviewParameter.toMapUpdateReview(): Map<String, Any> = mapOf(
        "content" to content.getDefault(),
        "vote_star" to star,
        "medias" to media,
        "is_public" to isPublic,
        "is_show_body_shape" to isShowBodyShape
    )
}
