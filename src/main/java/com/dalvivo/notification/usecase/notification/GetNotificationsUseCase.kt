/*
 * Fetches community notifications from the repository using one Int argument and returns the
 * repository's stream directly.
 */
package com.dalvivo.notification.usecase.notification

import com.dalvivo.authentication.base.BaseUseCase
import com.dalvivo.notification.pojo.model.CommunityNotification
import com.dalvivo.notification.pojo.repository.NotificationRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetNotificationsUseCase @Inject constructor(
    private val notificationRepository: NotificationRepository
) : BaseUseCase<List<CommunityNotification>>() {
    override fun execute(vararg params: Any?): Observable<List<CommunityNotification>> {
        // params[0] must be an Int; a missing argument or another type throws here.
        return notificationRepository.getNotifications(params[0] as Int)
    }
}
