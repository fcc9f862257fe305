/*
 * Declares a Retrofit endpoint that posts tracking parameters. Its path starts with a slash, so
 * Retrofit resolves it from the host root, not the base URL's path.
 */
package com.dalvivo.authentication.pojo.service

import com.dalvivo.authentication.pojo.response.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface TrackingService {
    @POST("/api/v1/mobile/apps-flyer/tracking-params")
    fun trackAppsFlyerEvent(
        @Body params: Any
    ): Observable<BaseResponse<String>>
}
