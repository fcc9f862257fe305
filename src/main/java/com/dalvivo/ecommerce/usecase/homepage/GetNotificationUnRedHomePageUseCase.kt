/*
 * Asks the repository for the unread-notification count using the stored user's access token, and
 * ignores any arguments passed to execute.
 */
package com.dalvivo.ecommerce.usecase.homepage

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.UnRedNotification
import com.dalvivo.ecommerce.pojo.repository.HomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetNotificationUnRedHomePageUseCase @Inject constructor(
    private val userPref: UserPref,
    private val homeRepository: HomeRepository
) : BaseUseCase<UnRedNotification>() {
    override fun execute(vararg params: Any): Observable<UnRedNotification> {
        // The token is read when execute is called, not when the returned observable is
        // subscribed.
        return homeRepository.getCountNotificationUnRed(token = userPref.getAccessToken())
    }

}
