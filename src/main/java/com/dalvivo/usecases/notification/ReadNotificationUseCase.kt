/*
 * Marks one notification as read through the notification repository, identified by the first
 * argument as a String. Results are typed only as Any.
 */
package com.dalvivo.usecases.notification

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.NotificationRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class ReadNotificationUseCase @Inject constructor(private val notificationRepository: NotificationRepository) : BaseUseCase<Any>() {
    override fun execute(vararg params: Any?): Observable<Any> {
        return this.notificationRepository.readNotification(params[0] as String)
    }
}
