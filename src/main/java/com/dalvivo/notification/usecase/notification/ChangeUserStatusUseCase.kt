/*
 * Forwards a user status change to the notification repository and returns its stream.
 */
package com.dalvivo.notification.usecase.notification

import com.dalvivo.authentication.base.BaseUseCase
import com.dalvivo.notification.pojo.repository.NotificationRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class ChangeUserStatusUseCase @Inject constructor(
    private val notificationRepository: NotificationRepository
) : BaseUseCase<Any>() {
    override fun execute(vararg params: Any?): Observable<Any> {
        // Callers must pass a String first and a Boolean second; other types fail the cast.
        return notificationRepository.changeUserStatus(
            params[0] as String, params[1] as Boolean
        )
    }
}
