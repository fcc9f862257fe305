/*
 * Fetches a product's feedback from FeedbackRepository with four positional arguments and no
 * access token.
 */
package com.dalvivo.ecommerce.usecase.feedback

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.FeedbackData
import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetProductFeedbacksUseCase @Inject constructor(
    private val feedbackRepository: FeedbackRepository
) :
        BaseUseCase<FeedbackData>() {
    override fun execute(vararg params: Any): Observable<FeedbackData> {
        // Order is String, Int, String, then a fourth value of any type passed uncast; fewer than
        // four arguments throws ArrayIndexOutOfBoundsException.
        return feedbackRepository.getProductFeedbacks(
            params[0] as String,
            params[1] as Int,
            params[2] as String,
            params[3]
        )
    }
}
