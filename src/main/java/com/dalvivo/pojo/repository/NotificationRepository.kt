/*
 * Maps NotificationService calls to simpler results: the token and the notification list come from
 * the response data, while removing a token and marking a notification read emit only the response
 * message.
 */
package com.dalvivo.pojo.repository

import com.dalvivo.pojo.models.Notification
import com.dalvivo.pojo.models.NotificationToken
import com.dalvivo.pojo.services.NotificationService
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class NotificationRepository @Inject constructor(private val notificationService: NotificationService) : BaseRepository() {
    fun createDevicePushToken(token: String, deviceId: String): Observable<NotificationToken> {
        // Sends the token and the device id as a map with the keys token and deviceId.
        return notificationService.createDevicePushToken(
            mapOf(
                "token" to token, "deviceId" to deviceId
            )
        ).map {
            it.data
        }
    }

    fun removeDevicePushToken(deviceId: String): Observable<Any> {
        return notificationService.removeDevicePushToken(deviceId).map {
            it.message
        }
    }

    fun getUnRead(): Observable<Int> {
        return notificationService.getUnReadNumber().map {
            // Yields 0 when the data or its unread count is null.
            it.data?.unread ?: 0
        }
    }

    fun getNotifications(page: Int): Observable<List<Notification>> {
        return notificationService.getNotifications(page).map {
            it.data
        }
    }
    fun readNotification(notificationId: String): Observable<Any>{
        return notificationService.readNotification(notificationId).map {
            it.message
        }
    }
}
