/*
 * Sends a seller's feedback about a buyer by reading the stored access token and forwarding four
 * positional arguments to FeedbackRepository.createSellerFeedbackBuyer.
 */
package com.dalvivo.ecommerce.usecase.feedback

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.FeedbackRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class CreateSellerFeedbackBuyerUseCase @Inject constructor(
    private val feedbackRepository: FeedbackRepository,
    private val userPref: UserPref
) :
    BaseUseCase<Any>() {
    override fun execute(vararg params: Any): Observable<Any> {
        val token = userPref.getAccessToken()
        val body1 = params[0] as String
        val body2 = params[1] as String
        val body3 = params[2] as Int
        // The fourth argument is optional: a missing index or a non-List value both give null. The
        // cast to List<String> is unchecked, so element types are not verified here; arguments 0
        // to 2 must be String, String and Int or execute throws.
        val body4 = params.getOrNull(3) as? List<String>
        return feedbackRepository.createSellerFeedbackBuyer(token, body1, body2, body3, body4)
    }
}
