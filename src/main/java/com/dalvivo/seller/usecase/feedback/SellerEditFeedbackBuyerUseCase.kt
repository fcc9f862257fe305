/*
 * Edits a seller's feedback on a buyer. It uploads local video files, then local image files,
 * through the media use case and appends each returned URL to a list the caller supplies. It then
 * sends the id, rating, text and that list to the repository. The chain runs only when subscribed,
 * and any upload error ends it before the edit is sent.
 */
package com.dalvivo.seller.usecase.feedback

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.FeedbackRepository
import com.dalvivo.seller.usecase.media.UploadMediaUseCase
import io.reactivex.rxjava3.core.Observable
import java.io.File
import javax.inject.Inject

class SellerEditFeedbackBuyerUseCase @Inject constructor(
  private val feedbackRepository: FeedbackRepository,
  private val uploadMediaUseCase: UploadMediaUseCase
  ) : BaseUseCase<Any>(){
    override fun execute(vararg params: Any): Observable<Any>{
      val feedbackId = params[0] as String
      val rating = params[1] as Int
      val content = params[2] as String
      // Positions 3 to 5 are cast with as, not as?, so all three must be present as lists.
      // mediasUrl is the caller's own list and is changed in place, so its existing URLs stay
      // ahead of new ones.
      val images = params.getOrNull(3) as List<String>
      val video = params.getOrNull(4) as List<String>
      val mediasUrl = params.getOrNull(5) as MutableList<String>


      // toList emits once, after every upload in a stage ends, so images wait for the videos and
      // the edit waits for both.
      return Observable.just(true)
          .flatMap {
              if (video.isEmpty()) Observable.just(true)
              else Observable.just(video)
                  .flatMapIterable { it }
                  .flatMap {
                      uploadMediaUseCase.execute(File(it))
                  }
                  .map { url ->
                      mediasUrl.add(url)
                  }
                  .toList()
                  .toObservable()
          }.flatMap {
              if (images.isEmpty()) Observable.just(true)
              else Observable.just(images)
                  .flatMapIterable { it }
                  .flatMap {
                      uploadMediaUseCase.execute(File(it))
                  }
                  .map { url ->
                      mediasUrl.add(url)
                  }
                  .toList()
                  .toObservable()
          }.flatMap {
              feedbackRepository.sellerEditFeedbackBuyer(
                  feedbackId = feedbackId,
                  voteStar =  rating,
                  content = content,
                  medias = mediasUrl
              )
          }
    }
}
