/*
 * Fetches the referral code through the referral service and emits only the data field of the
 * response as a Referral.
 */
package com.dalvivo.ecommerce.pojo.repository

import com.dalvivo.ecommerce.pojo.model.Referral
import com.dalvivo.ecommerce.pojo.service.ReferralService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class ReferralRepository @Inject constructor(
    private val referralService: ReferralService
) : BaseRepository() {
    fun getReferralCode(): Observable<Referral> = referralService.getReferralCode().map { it.data }
}
