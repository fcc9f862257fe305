/*
 * Asks the referral repository to apply the referral code stored in appPref. When the repository
 * reports success, it records that in appPref.applyReferralCode.
 */
package com.dalvivo.authentication.usecase.user

import com.dalvivo.authentication.base.BaseUseCase
import com.dalvivo.authentication.pojo.repository.ReferralRepository
import com.dalvivo.shared.AppPref

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class ApplyReferralCodeUseCase @Inject constructor(
    private val appPref: AppPref,
    private val referralRepository: ReferralRepository
) : BaseUseCase<Boolean>() {
    override fun execute(vararg params: Any?): Observable<Boolean> {
        return referralRepository.applyReferralCode(appPref.referralCode).doOnNext { isApply ->
            if (isApply) {
                // A false result leaves the flag as it was, so this code never resets an earlier
                // true.
                appPref.applyReferralCode = true
            }
        }
    }
}
