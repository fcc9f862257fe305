/*
 * Reports a feedback entry by reading the access token and taking the feedback id and reason from
 * the first two parameters. It returns the repository's ReportReturn Observable as is.
 */
package com.dalvivo.seller.usecase.feedback

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.ReportReturn
import com.dalvivo.seller.pojo.repository.FeedbackRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class SellerReportFeedbackUseCase @Inject constructor(
    private val feedbackRepository: FeedbackRepository,
    private val userPref: UserPref
) : BaseUseCase<ReportReturn>() {
  override fun execute(vararg params: Any): Observable<ReportReturn> {
    val accessToken = userPref.getAccessToken()
    val feedbackId = params[0] as String
    // Both the id and the reason must be Strings, or the casts throw before the repository is
    // called.
    val reason = params[1] as String
    return feedbackRepository.sellerReportFeedback(
        token = accessToken,
        feedbackId = feedbackId,
        reason = reason
    )
  }

}
