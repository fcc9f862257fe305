/*
 * Declares the one Retrofit endpoint that registers a device push token. The body is any
 * serializable object, and the reply wraps an AuthenticationNotificationToken.
 */
package com.dalvivo.authentication.pojo.service

import com.dalvivo.authentication.pojo.model.AuthenticationNotificationToken
import com.dalvivo.authentication.pojo.response.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface NotificationService {

    @POST("v1/notification/create-push-token")
    fun createDevicePushToken(
        @Body json: Any
    ): Observable<BaseResponse<AuthenticationNotificationToken>>
}
