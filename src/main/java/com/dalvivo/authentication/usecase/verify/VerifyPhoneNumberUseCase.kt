/*
 * Passes the first execute argument, cast to String, to the repository's phone-number check and
 * returns its Boolean Observable; a missing or non-String argument throws immediately.
 */
package com.dalvivo.authentication.usecase.verify

import com.dalvivo.authentication.base.BaseUseCase
import com.dalvivo.authentication.pojo.repository.VerifyAccountRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class VerifyPhoneNumberUseCase @Inject constructor(
    private val verifyAccountRepository: VerifyAccountRepository
) : BaseUseCase<Boolean>() {
    override fun execute(vararg params: Any?): Observable<Boolean> =
        verifyAccountRepository.verifyPhoneNumber(params[0] as String)
}
