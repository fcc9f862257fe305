/*
 * Fetches the account's verification state with the stored access token and passes the
 * repository's VerifyAccount stream straight through.
 */
package com.dalvivo.seller.usecase.verifyaccount

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.VerifyAccount
import com.dalvivo.seller.pojo.repository.VerifyAccountRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetVerifyAccountStateUseCase @Inject constructor(
    private val verifyAccountRepository: VerifyAccountRepository,
    private val userPref: UserPref
) : BaseUseCase<VerifyAccount>() {
    /**
     * Any params are ignored, so callers may call execute() with none. getAccessToken() runs on
     * each execute call, not when the use case is constructed.
     */
    override fun execute(vararg params: Any): Observable<VerifyAccount> {
        return verifyAccountRepository.getVerifyAccountState(userPref.getAccessToken())
    }
}
