/*
 * Registers a device push token through the notification repository and returns an Observable of
 * the created NotificationToken.
 */
package com.dalvivo.usecases.notification

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.models.NotificationToken
import com.dalvivo.pojo.repository.NotificationRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class CreateDevicePushTokenUseCase @Inject constructor(private val notificationRepository: NotificationRepository) : BaseUseCase<NotificationToken>() {
    override fun execute(vararg params: Any?): Observable<NotificationToken> {
        // Needs exactly two String arguments, in this order. If the second one is missing, this
        // line throws an index error.
        return this.notificationRepository.createDevicePushToken(params[0] as String, params[1] as String)
    }
}
