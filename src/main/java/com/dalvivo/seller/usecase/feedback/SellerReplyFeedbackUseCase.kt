/*
 * Posts a seller's reply to a feedback entry, with optional media, and returns the OrderReview
 * that the repository gives back. It reads the access token when execute is called. It then
 * uploads video files, followed by image files, and passes the collected URLs along with the reply
 * text. When there is no media, both stages just emit true, and the reply goes straight to the
 * repository.
 */
package com.dalvivo.seller.usecase.feedback

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.OrderReview
import com.dalvivo.seller.pojo.repository.FeedbackRepository
import com.dalvivo.seller.usecase.media.UploadMediaUseCase
import io.reactivex.rxjava3.core.Observable
import java.io.File
import javax.inject.Inject

class SellerReplyFeedbackUseCase @Inject constructor(
    private val feedbackRepository: FeedbackRepository,
    private val userPref: UserPref,
    private val uploadMediaUseCase: UploadMediaUseCase
) : BaseUseCase<OrderReview>() {
    override fun execute(vararg params: Any): Observable<OrderReview> {
        val accessToken = userPref.getAccessToken()
        val feedbackId = params[0] as String
        val content = params[1] as String
        // The media lists start at position 2 because a reply takes no rating. Absent or non-list
        // values become null and are skipped.
        val images = params.getOrNull(2) as? List<String>
        val video = params.getOrNull(3) as? List<String>
        // A new list is made for each execute call. By the time sellerReplyFeedback reads it, it
        // holds the video URLs followed by the image URLs.
        val uploadedMediasUrl = ArrayList<String>()

        return Observable.just(true)
            .flatMap {
                // The emitted true only keeps the chain going, and the next flatMap ignores it.
                if (video.isNullOrEmpty()) Observable.just(true)
                else Observable.just(video)
                    .flatMapIterable { it }
                    .flatMap {
                        uploadMediaUseCase.execute(File(it))
                    }
                    .map { medias ->
                        uploadedMediasUrl.add(medias)
                    }
                    .toList()
                    .toObservable()
            }.flatMap {
                if (images.isNullOrEmpty()) Observable.just(true)
                else Observable.just(images)
                    .flatMapIterable { it }
                    .flatMap {
                        uploadMediaUseCase.execute(File(it))
                    }
                    .map { medias ->
                        uploadedMediasUrl.add(medias)
                    }
                    .toList()
                    .toObservable()
            }.flatMap {
                feedbackRepository.sellerReplyFeedback(
                    token = accessToken, feedbackId = feedbackId,
                    content = content, medias = uploadedMediasUrl
                )
            }
    }
}
