/*
 * Requests a one-time verification code by passing the first execute argument, cast to String, to
 * the repository and returning its Boolean Observable unchanged; a missing or non-String argument
 * throws first.
 */
package com.dalvivo.authentication.usecase.verify

import com.dalvivo.authentication.base.BaseUseCase
import com.dalvivo.authentication.pojo.repository.VerifyAccountRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetOtpPhoneNumberUseCase @Inject constructor(
    private val verifyAccountRepository: VerifyAccountRepository
) : BaseUseCase<Boolean>() {
    override fun execute(vararg params: Any?): Observable<Boolean> =
        verifyAccountRepository.getOtpCodeVerifyAccount(params[0] as String)
}
