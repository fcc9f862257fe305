/*
 * Submits the verification with the stored access token and two caller strings, and returns the
 * repository's Boolean stream unchanged.
 */
package com.dalvivo.seller.usecase.verifyaccount

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.VerifyAccountRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class VerifyAccountUseCase @Inject constructor(
    private val verifyAccountRepository: VerifyAccountRepository,
    private val userPref: UserPref
) : BaseUseCase<Boolean>() {
    override fun execute(vararg params: Any): Observable<Boolean> {
        // Both params are required and must be Strings in this order. Fewer than two throws before
        // the repository is called.
        return verifyAccountRepository.verifyAccount(userPref.getAccessToken(), (params[0] as String), (params[1] as String))
    }
}
