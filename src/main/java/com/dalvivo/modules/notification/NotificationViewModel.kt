/*
 * Loads notifications page by page and publishes Loading, Success or Error states for the
 * fragment, and marks single notifications read. One page counter is shared by all load calls. A
 * force call resets it to 1, and each non-empty result moves it on by one, so a plain call asks
 * for the next page. Each subscription is registered with the view model through addTo.
 */
package com.dalvivo.modules.notification

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.shared.AppPref
import com.dalvivo.usecases.notification.GetNotificationsUseCase
import com.dalvivo.usecases.notification.ReadNotificationUseCase

import javax.inject.Inject

class NotificationViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appPref: AppPref,
    private val systemUtils: SystemUtils,
    private val getNotificationsUseCase: GetNotificationsUseCase,
    private val readNotificationUseCase: ReadNotificationUseCase
) : BaseCommunityViewModel(savedStateHandle) {
    /**
     * The private constructor limits State to the three nested subclasses, which the fragment's
     * when handles.
     */
    abstract class State private constructor() {
        class Loading(val isLoading: Boolean) : State()
        class Success(val notifications: List<NotificationModel>, val isForceUpdate: Boolean) : State()
        class Error(val message: String) : State()
    }

    val notificationsState = SingleLiveEvent<State>()
    /**
     * The next page to request, starting at 1.
     */
    private var page = 1

    fun getNotification(isForceUpdate: Boolean = false) {
        if (isForceUpdate) {
            this.page = 1
        }
        // Loading is posted before the request starts, and postValue allows this from any thread.
        notificationsState.postValue(State.Loading(true))
        getNotificationsUseCase
            .execute(this@NotificationViewModel.page)
            .applyBackgroundStream()
            .subscribe(
                { obj ->
                    run {
                        // Example: a force call sets page to 1, and 20 items come back, so page
                        // becomes 2 and the next plain call asks for page 2. If page 2 comes back
                        // empty, page stays 2, so later calls ask for it again.
                        if (obj.isNotEmpty()) {
                            page++
                        }
                        notificationsState.postValue(
                            State.Success(obj.map {
                                NotificationModel(it)
                            }, isForceUpdate)
                        )
                    }
                },
                { error ->
                    run {
                        // Any failure becomes an AppError so the fragment gets a displayable
                        // message.
                        val appError = ErrorHandler.getError(error, AppError::class.java, systemUtils)
                        notificationsState.postValue(State.Error(appError.provideErrorMessage()))
                    }
                }
            ).addTo(this@NotificationViewModel)
    }

    /**
     * The result and any error are ignored, so the outcome is never reported and the list is not
     * changed here.
     */
    fun readNotification(id: String) {
        readNotificationUseCase
            .execute(id)
            .applyBackgroundStream()
            .subscribe({ }, { }).addTo(this@NotificationViewModel)
    }
}
