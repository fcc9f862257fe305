/*
 * Loads community notifications page by page and reports progress through notificationsState.
 * getNotification posts Loading and then either Success with mapped models or Error with a
 * message. Sending isForceUpdate with Success lets the observer choose between replacing and
 * appending the list. markAllRead triggers a forced reload from page 1 when the server returns
 * true. readNotification sends the read request and ignores its outcome.
 */
package com.dalvivo.notification.modules.notification.community

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.ui.BaseViewModel
import com.dalvivo.notification.usecase.notification.GetNotificationsUseCase
import com.dalvivo.notification.usecase.notification.MarkAllReadCommunityUseCase
import com.dalvivo.notification.usecase.notification.ReadNotificationUseCase
import javax.inject.Inject

class NotificationViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val getNotificationsUseCase: GetNotificationsUseCase,
    private val readNotificationUseCase: ReadNotificationUseCase,
    private val markAllReadCommunityUseCase: MarkAllReadCommunityUseCase,
) : BaseViewModel(savedStateHandle) {

    sealed class State {
        class Error(val message: String) : State()
        class Loading(val isLoading: Boolean) : State()
        class Success(val notifications: List<NotificationModel>, val isForceUpdate: Boolean) :
            State()
    }

    val notificationsState = SingleLiveEvent<State>()

    /**
     * Next page to request. A forced load resets it to 1.
     */
    private var page = 1

    fun getNotification(isForceUpdate: Boolean = false) {
        if (isForceUpdate) {
            page = 1
        }
        notificationsState.postValue(State.Loading(true))
        getNotificationsUseCase.execute(page)
            .applyBackgroundStream()
            .subscribe({
                // The page advances only when results arrive: after 20 items on page 1 it becomes
                // 2, and an empty page 2 leaves it at 2, so the next call asks for page 2 again.
                if (it.isNotEmpty()) {
                    page += 1
                }
                notificationsState.postValue(
                    State.Success(
                        it.map { NotificationModel(it) },
                        isForceUpdate
                    )
                )
            }, {
                // The throwable is converted into an AppError, and its message is posted.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                notificationsState.postValue(State.Error(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    fun readNotification(id: String) {
        readNotificationUseCase.execute(id)
            .applyBackgroundStream()
            .subscribe({
            }, {

            })
            .addTo(this)
    }

    fun markAllRead() {
        markAllReadCommunityUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                // Only a true result reloads, and it starts again from page 1 with forced
                // replacement.
                if (it) {
                    getNotification(true)
                }
            }, {

            })
            .addTo(this)
    }
}
