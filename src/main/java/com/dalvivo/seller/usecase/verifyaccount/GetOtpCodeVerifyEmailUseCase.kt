/*
 * Requests a one-time code for the email check. It passes the stored access token and the caller's
 * string to the repository and returns the Boolean stream as is.
 */
package com.dalvivo.seller.usecase.verifyaccount

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.VerifyAccountRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetOtpCodeVerifyEmailUseCase @Inject constructor(
    private val verifyAccountRepository: VerifyAccountRepository,
    private val userPref: UserPref
) : BaseUseCase<Boolean>() {
    /**
     * params[0] must exist and be a String, or this call throws.
     */
    override fun execute(vararg params: Any): Observable<Boolean> {
        return verifyAccountRepository.getOtpCodeVerifyAccount(
            userPref.getAccessToken(),
            (params[0] as String)
        )
    }
}
