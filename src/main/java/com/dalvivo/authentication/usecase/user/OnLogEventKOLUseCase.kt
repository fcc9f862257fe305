/*
 * Sends the LogEventKOLParam from params[0] to the referral repository and returns its Boolean
 * stream unchanged.
 */
package com.dalvivo.authentication.usecase.user

import com.dalvivo.authentication.base.BaseUseCase
import com.dalvivo.authentication.pojo.repository.ReferralRepository
import com.dalvivo.models.params.LogEventKOLParam

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class OnLogEventKOLUseCase @Inject constructor(private val referralRepository: ReferralRepository) : BaseUseCase<Boolean>() {
    override fun execute(vararg params: Any?): Observable<Boolean> {
        // A missing or wrongly typed argument throws here, when execute is called.
        return referralRepository.onLogEventKOL(params[0] as LogEventKOLParam)
    }
}
