/*
 * Sends two image Uris, taken in order from the first two execute arguments, to the repository's
 * identity-card check and returns its Boolean Observable; fewer arguments or non-Uri values throw
 * before the repository call.
 */
package com.dalvivo.authentication.usecase.verify

import android.net.Uri
import com.dalvivo.authentication.base.BaseUseCase
import com.dalvivo.authentication.pojo.repository.VerifyAccountRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class VerifyIdentityCardUseCase @Inject constructor(
    private val verifyAccountRepository: VerifyAccountRepository
) : BaseUseCase<Boolean>() {
    override fun execute(vararg params: Any?): Observable<Boolean> =
        verifyAccountRepository.verifyIdentityCard(
            params[0] as Uri,
            params[1] as Uri,
        )

}
