/*
 * Fetches one page of a shop's feedback from four positional arguments: shop id, page, sort and
 * rating.
 */
package com.dalvivo.ecommerce.usecase.feedback

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.FeedbackData
import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetShopFeedbacksUseCase @Inject constructor(
    private val feedbackRepository: FeedbackRepository
) : BaseUseCase<FeedbackData>() {
    override fun execute(vararg params: Any?): Observable<FeedbackData> {
        val shopId = params[0] as String
        val page = params[1] as Int
        val sort = params[2] as String
        // Rating stays uncast, so null passes through; a wrong type at positions 0 to 2 fails at
        // its cast.
        val rating = params[3]
        return feedbackRepository.getShopFeedbacks(shopId, page, sort, rating)
    }
}
