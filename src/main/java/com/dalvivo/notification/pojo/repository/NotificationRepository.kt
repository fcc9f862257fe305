package com.dalvivo.notification.pojo.repository

import com.dalvivo.notification.pojo.model.CommunityNotification
import com.dalvivo.notification.pojo.model.EcommerceNotification
import com.dalvivo.notification.pojo.model.NotificationUnread
import com.dalvivo.notification.pojo.service.CommunityNotificationService
import com.dalvivo.notification.pojo.service.EcommerceNotificationService
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class NotificationRepository @Inject constructor(
    private val communityNotificationService: CommunityNotificationService,
    private val ecommerceNotificationService: EcommerceNotificationService
) {

    fun getNotifications(page: Int): Observable<List<CommunityNotification>> {
        return communityNotificationService.getNotifications(page).map { it.data ?: emptyList() }
    }

    fun getNotificationsEcommerceV2(page: Int, limit: Int): Observable<List<EcommerceNotification>> {
        return ecommerceNotificationService.getNotifications(page, limit).map { it.data ?: emptyList() }
    }

    /**
     * Per-tab unread counts, kept by the commerce server for both tabs.
     */
    fun getNotificationUnread(): Observable<NotificationUnread> {
        return ecommerceNotificationService.getUnreadCount().map { it.data ?: NotificationUnread() }
    }

    /**
     * A missing data object or unread field yields 0.
     */
    fun getNotificationUnreadCount(): Observable<Int> {
        return communityNotificationService.getUnReadNumber().map { it.data?.unread ?: 0 }
    }

    /**
     * Ids of both tabs come here: the community server is asked first, and when it fails the
     * commerce server.
     */
    fun readNotification(notificationId: String): Observable<Any> {
        return communityNotificationService.readNotification(notificationId)
            .map<Any> { it.message ?: "" }
            .onErrorResumeNext {
                ecommerceNotificationService.readNotification(notificationId).map { it.message ?: "" }
            }
    }

    fun markAddReadCommunity(): Observable<Boolean> {
        return communityNotificationService.markAllRead().map { it.success }
    }

    fun markAddReadEcommerce(): Observable<Boolean> {
        return ecommerceNotificationService.markAllRead().map { it.success }
    }

    fun changeUserStatus(deviceId: String, isOnline: Boolean): Observable<Any> {
        return communityNotificationService.changeUserStatus(
            mapOf("deviceId" to deviceId, "isOnline" to isOnline)
        ).map { it.message ?: "" }
    }
}
