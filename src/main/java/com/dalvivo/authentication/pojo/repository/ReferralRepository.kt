/*
 * Wraps the referral service, turning each response into either its success flag or its data
 * payload.
 */
package com.dalvivo.authentication.pojo.repository

import com.dalvivo.authentication.pojo.service.UserReferralService
import com.dalvivo.models.ShareLinkKOL
import com.dalvivo.models.params.LogEventKOLParam
import com.dalvivo.models.params.ShareLinkKOLParam

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class ReferralRepository @Inject constructor(
    private val userReferralService: UserReferralService
) : BaseRepository() {
    /**
     * The code can be null and is still put into the body under "referral_code". Callers get only
     * the success flag.
     */
    fun applyReferralCode(referralCode: String?): Observable<Boolean> {
        return userReferralService.applyReferralCode(
            mapOf(
                Pair("referral_code", referralCode)
            )
        ).map { it.success }
    }

    /**
     * The param object is passed through as is, and the response is reduced to its ShareLinkKOL
     * data.
     */
    fun getShareLinkKOL(shareLinkKOLParam: ShareLinkKOLParam): Observable<ShareLinkKOL> {
        return userReferralService.getShareLinkKOL(shareLinkKOLParam)
            .map { it.data }
    }

    fun onLogEventKOL(logEventKOLParam: LogEventKOLParam): Observable<Boolean> {
        return userReferralService.onLogEventKOL(logEventKOLParam)
            .map { it.success }
    }
}
