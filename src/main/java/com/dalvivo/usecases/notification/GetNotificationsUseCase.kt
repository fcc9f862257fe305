/*
 * Fetches a list of notifications from the notification repository, selected by a single Int
 * argument.
 */
package com.dalvivo.usecases.notification

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.models.Notification
import com.dalvivo.pojo.repository.NotificationRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetNotificationsUseCase @Inject constructor(private val notificationRepository: NotificationRepository) : BaseUseCase<List<Notification>>() {
    override fun execute(vararg params: Any?): Observable<List<Notification>> {
        // The argument must be a boxed Int. Passing a Long such as 2L or a String throws a
        // ClassCastException, even if the number is valid.
        return this.notificationRepository.getNotifications(params[0] as Int)
    }
}
