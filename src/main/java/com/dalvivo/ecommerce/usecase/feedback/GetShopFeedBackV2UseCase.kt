/*
 * Fetches one page of a shop's feedback by unpacking five positional arguments and passing them to
 * the repository's V2 query, whose Observable is returned unchanged.
 */
package com.dalvivo.ecommerce.usecase.feedback

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.FeedbackData
import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetShopFeedBackV2UseCase @Inject constructor(
    private val feedbackRepository: FeedbackRepository
) : BaseUseCase<FeedbackData>() {
    override fun execute(vararg params: Any?): Observable<FeedbackData> {
        val shopId = params[0] as String
        val page = params[1] as Int
        val sort = params[2] as String
        // Rating is passed on uncast, so null or any type reaches the repository; a wrong type at
        // any other position fails at its cast.
        val rating = params[3]
        val filter = params[4] as String
        return feedbackRepository.getShopFeedbacksV2(shopId, page, sort, rating, filter)
    }
}
