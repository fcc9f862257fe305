/*
 * Gets the unread notification count from the notification repository as an Observable of Int,
 * ignoring any arguments given to execute.
 */
package com.dalvivo.usecases.notification

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.NotificationRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetUnReadNotificationNumberUseCase @Inject constructor(private val notificationRepository: NotificationRepository) : BaseUseCase<Int>() {
    override fun execute(vararg params: Any?): Observable<Int> {
        return this.notificationRepository.getUnRead()
    }
}
