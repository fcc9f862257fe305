/*
 * Fetches the review for one order by reading the stored access token and passing it, with the
 * order id, to the repository, whose Observable is returned unchanged.
 */
package com.dalvivo.seller.usecase.feedback

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.OrderReview
import com.dalvivo.seller.pojo.repository.FeedbackRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetFeedbackByOrderUseCase @Inject constructor(
    private val feedbackRepository: FeedbackRepository,
    private val userPref: UserPref
) : BaseUseCase<OrderReview>() {
  override fun execute(vararg params: Any): Observable<OrderReview> {
    val accessToken = userPref.getAccessToken()
    // params[0] must be a String order id, or this cast throws before any request is made.
    val orderId = params[0] as String
    return feedbackRepository.getFeedbackByOrder(
        token = accessToken, orderId = orderId
    )
  }
}
