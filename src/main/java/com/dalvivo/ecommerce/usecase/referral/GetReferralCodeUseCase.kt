/*
 * Fetches the referral code by passing the repository's Observable of Referral straight through,
 * with no mapping or extra work.
 */
package com.dalvivo.ecommerce.usecase.referral

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Referral
import com.dalvivo.ecommerce.pojo.repository.ReferralRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetReferralCodeUseCase @Inject constructor(private val referralRepository: ReferralRepository) : BaseUseCase<Referral>() {
    /**
     * Any params given to execute are ignored, so the result depends only on the repository call.
     */
    override fun execute(vararg params: Any): Observable<Referral> {
        return referralRepository.getReferralCode()
    }
}
