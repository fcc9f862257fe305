/*
 * Fetches e-commerce notifications from the repository, taking an Int from the untyped parameters
 * and returning the repository's stream directly.
 */
package com.dalvivo.notification.usecase.notification

import com.dalvivo.authentication.base.BaseUseCase
import com.dalvivo.notification.pojo.model.EcommerceNotification
import com.dalvivo.notification.pojo.repository.NotificationRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetEcommerceNotificationsUseCase @Inject constructor(
    private val notificationRepository: NotificationRepository
) : BaseUseCase<List<EcommerceNotification>>() {
    override fun execute(vararg params: Any?): Observable<List<EcommerceNotification>> {
        // The Int at params[0] is passed through, while the second argument is fixed at 20 on
        // every call.
        return notificationRepository.getNotificationsEcommerceV2(
            params[0] as Int,
            20
        )
    }
}
