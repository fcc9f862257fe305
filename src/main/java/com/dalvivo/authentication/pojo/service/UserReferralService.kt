/*
 * Declares Retrofit endpoints that apply a referral code, log a share event and fetch a share
 * link, each taking an arbitrary serializable body. The paths have no leading slash, so Retrofit
 * appends them to the base URL's path.
 */
package com.dalvivo.authentication.pojo.service

import com.dalvivo.authentication.pojo.response.BaseResponse
import com.dalvivo.models.ShareLinkKOL
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface UserReferralService {

    @POST("api/v1/mobile/referral/use-code")
    fun applyReferralCode(@Body json: Any): Observable<BaseResponse<Any>>

    @POST("api/v1/mobile/shares/log-event-kol")
    fun onLogEventKOL(@Body json: Any): Observable<BaseResponse<Any>>

    @POST("api/v1/public/kol-share-link")
    fun getShareLinkKOL(@Body json: Any): Observable<BaseResponse<ShareLinkKOL>>
}
