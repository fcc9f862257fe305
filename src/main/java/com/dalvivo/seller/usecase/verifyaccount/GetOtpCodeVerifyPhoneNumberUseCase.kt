/*
 * Requests a one-time code for the phone check through the same repository call as the email use
 * case, adding an optional second string.
 */
package com.dalvivo.seller.usecase.verifyaccount

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.VerifyAccountRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetOtpCodeVerifyPhoneNumberUseCase @Inject constructor(
    private val verifyAccountRepository: VerifyAccountRepository,
    private val userPref: UserPref
) : BaseUseCase<Boolean>() {
    override fun execute(vararg params: Any): Observable<Boolean> {
        // params[0] is required. A missing params[1] becomes null, but a non-String value there
        // still throws ClassCastException.
        return verifyAccountRepository.getOtpCodeVerifyAccount(
            userPref.getAccessToken(),
            (params[0] as String),
            // The phone number is left out when the code goes to the email.
            (params.getOrNull(1) as String?)
        )
    }
}
