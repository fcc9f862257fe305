/*
 * Creates a seller's feedback on a buyer for an order. It uploads any video files, then any image
 * files, and gathers the returned URLs in a fresh list. It then posts those URLs with the text,
 * rating and access token. Each stage emits only after its toList completes, which makes images
 * wait for videos and the create call wait for both.
 */
package com.dalvivo.seller.usecase.feedback

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.FeedbackRepository
import com.dalvivo.seller.usecase.media.UploadMediaUseCase
import io.reactivex.rxjava3.core.Observable
import java.io.File
import javax.inject.Inject

class SellerFeedbackBuyerUseCase @Inject constructor(
    private val feedbackRepository: FeedbackRepository,
    private val userPref: UserPref,
    private val uploadMediaUseCase: UploadMediaUseCase
) : BaseUseCase<Any>() {
  override fun execute(vararg params: Any): Observable<Any> {
    val accessToken = userPref.getAccessToken()
    // The order here is order id, content, rating, while the edit use case takes rating before
    // content.
    val orderId = params[0] as String
    val content = params[1] as String
    val rating = params[2] as Int
    // as? turns a missing or mistyped list into null. isNullOrEmpty treats that null as empty, so
    // that upload stage is skipped.
    val images = params.getOrNull(3) as? List<String>
    val video = params.getOrNull(4) as? List<String>
    val uploadedMediasUrl = ArrayList<String>()

    return Observable.just(true)
        .flatMap {
          if (video.isNullOrEmpty()) Observable.just(true)
          else Observable.just(video)
              .flatMapIterable { it }
              .flatMap {
                // flatMap may run uploads concurrently, so URLs are added in completion order
                // rather than file order, though video URLs still come before image URLs.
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
          feedbackRepository.createSellerFeedbackBuyer(
              token = accessToken, orderId = orderId,
              content = content, voteStar = rating, medias = uploadedMediasUrl
          )
        }
  }
}
