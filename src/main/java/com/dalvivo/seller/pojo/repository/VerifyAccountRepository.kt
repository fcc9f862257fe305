/*
 * Wraps the account-verification service in Observables and reduces each response to what callers
 * use: the verification state object, or the response's success flag for OTP requests and code
 * checks.
 */
package com.dalvivo.seller.pojo.repository

import com.dalvivo.seller.pojo.model.VerifyAccount
import com.dalvivo.seller.pojo.response.BaseResponse
import com.dalvivo.seller.pojo.service.VerifyAccountService
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class VerifyAccountRepository @Inject constructor(
    private val verifyAccountService: VerifyAccountService
) : BaseRepository() {

    fun getVerifyAccountState(token: String): Observable<VerifyAccount> {
        // Unwraps the response payload. A null or non-VerifyAccount data fails the cast, and the
        // stream ends with an error instead of emitting.
        return verifyAccountService.getVerifyAccountStatus()
            .map { baseResponse -> baseResponse.data as VerifyAccount }
    }

    fun getOtpCodeVerifyAccount(
        token: String,
        type: String,
        phoneNumber: String? = null
    ): Observable<Boolean> =
        verifyAccountService.getOtpCodeVerifyAccount(mapOf("type" to type, "phone_number" to phoneNumber))
            .map {
                it.success
            }

    fun verifyAccount(token: String, type: String, code: String): Observable<Boolean> =
        verifyAccountService.verifyAccount(mapOf("type" to type, "code" to code)).map {
            it.success
        }

}
