/*
 * Returns FeedbackRepository's list of reasons for reporting feedback as an unchanged Observable.
 */
package com.dalvivo.ecommerce.usecase.feedback

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.ReasonReportFeedback
import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetReportFeedbackReasonUseCase @Inject constructor(
    private val feedbackRepository: FeedbackRepository
) :
    BaseUseCase<List<ReasonReportFeedback>>() {
    override fun execute(vararg params: Any): Observable<List<ReasonReportFeedback>> {
        // No token is sent and every argument is ignored, so all calls give the same repository
        // stream.
        return feedbackRepository.getReportFeedbackReason()
    }
}
