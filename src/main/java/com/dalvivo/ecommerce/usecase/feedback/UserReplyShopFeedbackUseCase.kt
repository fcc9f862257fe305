/*
 * Posts a user's reply to a shop's feedback using the stored access token, the feedback id and the
 * reply text.
 */
package com.dalvivo.ecommerce.usecase.feedback

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class UserReplyShopFeedbackUseCase @Inject constructor(
    private val feedbackRepository: FeedbackRepository,
    private val userPref: UserPref
) : BaseUseCase<Any>() {
    override fun execute(vararg params: Any?): Observable<Any> {
        // The token is taken when execute runs, before subscription.
        val accessToken = userPref.getAccessToken()
        val feedbackId = params[0] as String
        // Both arguments must be Strings, or their casts fail.
        val content = params[1] as String
        return feedbackRepository.userReplyShopFeedback(accessToken, feedbackId, content)
    }
}
