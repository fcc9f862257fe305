/*
 * Returns the repository's list of report reasons directly; params are ignored, and unlike most of
 * its neighbours this use case reads no access token.
 */
package com.dalvivo.seller.usecase.feedback

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.ReasonReport
import com.dalvivo.seller.pojo.repository.FeedbackRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetReportFeedbackReasonUseCase @Inject constructor(
    private val feedbackRepository: FeedbackRepository
) : BaseUseCase<List<ReasonReport>>() {
  override fun execute(vararg params: Any): Observable<List<ReasonReport>> {
    return feedbackRepository.getReportFeedbackReason()
  }
}
