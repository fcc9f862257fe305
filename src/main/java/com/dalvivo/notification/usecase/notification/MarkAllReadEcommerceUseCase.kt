/*
 * Marks all e-commerce notifications read through the repository and emits its Boolean result.
 */
package com.dalvivo.notification.usecase.notification

import com.dalvivo.authentication.base.BaseUseCase
import com.dalvivo.notification.pojo.repository.NotificationRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class MarkAllReadEcommerceUseCase @Inject constructor(
    private val notificationRepository: NotificationRepository
) : BaseUseCase<Boolean>() {
    override fun execute(vararg params: Any?): Observable<Boolean> {
        // Takes no arguments; any params given are ignored.
        return notificationRepository.markAddReadEcommerce()
    }
}
