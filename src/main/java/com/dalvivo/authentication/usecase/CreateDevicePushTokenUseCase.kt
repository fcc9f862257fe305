/*
 * Exposes NotificationRepository.createDevicePushToken as an injectable use case. The typed
 * execute(token, deviceId) packs both values into an array for the vararg execute, which casts
 * them back by position.
 */
package com.dalvivo.authentication.usecase

import com.dalvivo.authentication.base.BaseUseCase
import com.dalvivo.authentication.pojo.model.AuthenticationNotificationToken
import com.dalvivo.authentication.pojo.repository.NotificationRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class CreateDevicePushTokenUseCase @Inject constructor(
    private val notificationRepository: NotificationRepository
) : BaseUseCase<AuthenticationNotificationToken>() {
    /**
     * Needs at least two params, a String token first and a String device id second. Fewer params
     * throw an index error, and a null or non-String value fails the cast.
     */
    override fun execute(vararg params: Any?): Observable<AuthenticationNotificationToken> {
        return notificationRepository.createDevicePushToken(
            params[0] as String,
            params[1] as String
        )
    }

    fun execute(token: String, deviceId: String): Observable<AuthenticationNotificationToken> =
        execute(*arrayOf<Any?>(token, deviceId))
}
