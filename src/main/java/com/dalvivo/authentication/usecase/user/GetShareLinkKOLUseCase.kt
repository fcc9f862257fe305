/*
 * Returns the referral repository's ShareLinkKOL stream for the param given as params[0].
 */
package com.dalvivo.authentication.usecase.user

import com.dalvivo.authentication.base.BaseUseCase
import com.dalvivo.authentication.pojo.repository.ReferralRepository
import com.dalvivo.models.ShareLinkKOL
import com.dalvivo.models.params.ShareLinkKOLParam

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetShareLinkKOLUseCase @Inject constructor(private val referralRepository: ReferralRepository) : BaseUseCase<ShareLinkKOL>() {
    override fun execute(vararg params: Any?): Observable<ShareLinkKOL> {
        // The cast is not inside a try, so a missing or wrong param throws from execute itself
        // rather than as an error event.
        return referralRepository.getShareLinkKOL(params[0] as ShareLinkKOLParam)
    }
}
