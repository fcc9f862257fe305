/*
 * Exposes the repository's unread-notification data as a use case that needs no arguments.
 */
package com.dalvivo.notification.usecase.notification

import com.dalvivo.authentication.base.BaseUseCase
import com.dalvivo.notification.pojo.model.NotificationUnread
import com.dalvivo.notification.pojo.repository.NotificationRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetNotificationUnreadNumberUseCase @Inject constructor(
    private val notificationRepository: NotificationRepository
) : BaseUseCase<NotificationUnread>() {
    override fun execute(vararg params: Any?): Observable<NotificationUnread> {
        // Any params passed are ignored; the result is whatever NotificationUnread the repository
        // emits.
        return notificationRepository.getNotificationUnread()
    }
}
