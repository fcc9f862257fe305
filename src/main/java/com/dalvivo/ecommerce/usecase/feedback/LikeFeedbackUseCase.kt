/*
 * Toggles the like state of one feedback by its id and returns the repository's Boolean stream as
 * is.
 */
package com.dalvivo.ecommerce.usecase.feedback

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class LikeFeedbackUseCase @Inject constructor(
    private val feedbackRepository: FeedbackRepository
) : BaseUseCase<Boolean>() {
    override fun execute(vararg params: Any?): Observable<Boolean> {
        // The only argument must be a String, or the cast fails.
        val feedbackId = params[0] as String
        return feedbackRepository.onToggleLikeFeedback(feedbackId)
    }
}
