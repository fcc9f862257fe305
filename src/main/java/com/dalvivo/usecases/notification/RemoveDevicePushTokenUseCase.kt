/*
 * Removes a device push token through the notification repository. It passes the first argument as
 * a String and returns an Observable of Any.
 */
package com.dalvivo.usecases.notification

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.NotificationRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class RemoveDevicePushTokenUseCase @Inject constructor(private val notificationRepository: NotificationRepository) : BaseUseCase<Any>() {
    override fun execute(vararg params: Any?): Observable<Any> {
        return this.notificationRepository.removeDevicePushToken(params[0] as String)
    }
}
