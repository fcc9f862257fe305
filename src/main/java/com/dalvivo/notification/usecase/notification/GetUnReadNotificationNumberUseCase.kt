/*
 * Returns the repository's unread notification count as an Observable of Int.
 */
package com.dalvivo.notification.usecase.notification

import com.dalvivo.authentication.base.BaseUseCase
import com.dalvivo.notification.pojo.repository.NotificationRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetUnReadNotificationNumberUseCase @Inject constructor(
    private val notificationRepository: NotificationRepository
) : BaseUseCase<Int>() {
    override fun execute(vararg params: Any?): Observable<Int> {
        // Takes no arguments; any params given are ignored.
        return notificationRepository.getNotificationUnreadCount()
    }
}
