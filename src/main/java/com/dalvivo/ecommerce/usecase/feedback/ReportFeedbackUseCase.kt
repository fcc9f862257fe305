/*
 * Reports a feedback as the seller, sending the stored access token with the feedback id and the
 * reason.
 */
package com.dalvivo.ecommerce.usecase.feedback

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.ReportReturn
import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class ReportFeedbackUseCase @Inject constructor(
    private val feedbackRepository: FeedbackRepository,
    private val userPref: UserPref
) : BaseUseCase<ReportReturn>() {
    override fun execute(vararg params: Any?): Observable<ReportReturn> {
        // The token is read when execute is called, not when the Observable is subscribed, so a
        // later subscription uses this earlier value.
        val accessToken = userPref.getAccessToken()
        val feedbackId = params[0] as String
        val reason = params[1] as String
        return feedbackRepository.sellerReportFeedback(accessToken, feedbackId, reason)
    }
}
