/*
 * Loads the review for an order by passing the stored access token and a String argument to
 * FeedbackRepository.getFeedbackByOrder, returning its Observable unchanged.
 */
package com.dalvivo.ecommerce.usecase.feedback

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.OrderReview
import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetFeedbackByOrderUseCase @Inject constructor(
    private val feedbackRepository: FeedbackRepository,
    private val userPref: UserPref
) :
    BaseUseCase<OrderReview>() {
    override fun execute(vararg params: Any): Observable<OrderReview> {
        val token = userPref.getAccessToken()
        // params[0] must be a String; an empty call or another type throws inside execute before
        // any request is built.
        return feedbackRepository.getFeedbackByOrder(token,params[0] as String)
    }
}
