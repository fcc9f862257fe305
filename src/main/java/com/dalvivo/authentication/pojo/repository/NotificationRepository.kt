/*
 * Registers the device's push token with the server and returns the token record from the
 * response.
 */
package com.dalvivo.authentication.pojo.repository

import com.dalvivo.authentication.pojo.model.AuthenticationNotificationToken
import com.dalvivo.authentication.pojo.service.NotificationService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class NotificationRepository @Inject constructor(
    private val notificationService: NotificationService
) : BaseRepository() {

    fun createDevicePushToken(token: String, deviceId: String): Observable<AuthenticationNotificationToken> {
        // Sends the token and device id as a two-key body. The response is unwrapped to its data
        // field.
        return notificationService.createDevicePushToken(
            mapOf(
                Pair("token", token),
                Pair("deviceId", deviceId)
            )
        ).map { it.data }
    }
}
