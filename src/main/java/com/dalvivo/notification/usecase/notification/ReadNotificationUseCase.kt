/*
 * Marks a single notification read through the repository, identified by a String argument.
 */
package com.dalvivo.notification.usecase.notification

import com.dalvivo.authentication.base.BaseUseCase
import com.dalvivo.notification.pojo.repository.NotificationRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class ReadNotificationUseCase @Inject constructor(
    private val notificationRepository: NotificationRepository
) : BaseUseCase<Any>() {
    override fun execute(vararg params: Any?): Observable<Any> {
        // params[0] must be the String id; another type fails the cast.
        return notificationRepository.readNotification(params[0] as String)
    }
}
