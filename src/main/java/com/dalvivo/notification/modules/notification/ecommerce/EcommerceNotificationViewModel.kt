/*
 * Loads pages of ecommerce notifications and reports each load through notificationsState. Each
 * load posts Loading, then either Success with the list and the force flag, or Error with a
 * message. It also sends single-read and mark-all-read requests, and every subscription is tied to
 * this ViewModel through addTo. After a true mark-all-read result, the list is reloaded from the
 * first page as a forced update.
 */
package com.dalvivo.notification.modules.notification.ecommerce

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.ui.BaseViewModel
import com.dalvivo.notification.pojo.model.EcommerceNotification
import com.dalvivo.notification.usecase.notification.GetEcommerceNotificationsUseCase
import com.dalvivo.notification.usecase.notification.MarkAllReadEcommerceUseCase
import com.dalvivo.notification.usecase.notification.ReadNotificationUseCase
import javax.inject.Inject

class EcommerceNotificationViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val getEcommerceNotificationsUseCase: GetEcommerceNotificationsUseCase,
    private val readNotificationUseCase: ReadNotificationUseCase,
    private val markAllReadEcommerceUseCase: MarkAllReadEcommerceUseCase,
) : BaseViewModel(savedStateHandle) {

    val notificationsState = SingleLiveEvent<GetNotificationState>()
    /**
     * page is the next page to request. It starts at 1 and is reset to 1 by a forced reload.
     */
    private var page = 1

    fun getNotification(isForceUpdate: Boolean = false, read: Boolean = false) {
        if (isForceUpdate) {
           page = 1
        }
        notificationsState.postValue(GetNotificationState.Loading(true))
        getEcommerceNotificationsUseCase.execute(page)
            .applyBackgroundStream()
            .subscribe({
                // An empty page leaves page unchanged, so the next call asks for the same page
                // again.
                if (it.isNotEmpty()) {
                    page += 1
                }
                it.forEach {
                    // With read set, every returned notification is marked read before it is
                    // posted, whatever the server reported.
                    if (read) {
                        it.isRead = true
                    }
                }
                notificationsState.postValue(GetNotificationState.Success(it, isForceUpdate))
            }, {
                notificationsState.postValue(
                    GetNotificationState.Error(
                        ErrorHandler.getError(it, AppError::class.java, errorUtils)
                            .provideErrorMessage()
                    )
                )
            }).addTo(this)
    }

    /**
     * Both the result and any error are ignored, so nothing is posted to notificationsState.
     */
    fun readNotification(id: String) {
        readNotificationUseCase.execute(id)
            .applyBackgroundStream()
            .subscribe({}, {}).addTo(this)
    }

    fun markAllRead() {
        markAllReadEcommerceUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                // A false result or an error does nothing. A true result reloads page 1 and posts
                // Success with isForceUpdate set to true.
                if (it) {
                    getNotification(isForceUpdate = true)
                }
            }, {}).addTo(this)
    }

    sealed class GetNotificationState {
        class Loading(val isLoading: Boolean) : GetNotificationState()
        class Error(val message: String) : GetNotificationState()
        class Success(
            val notifications: List<EcommerceNotification>,
            val isForceUpdate: Boolean,
        ) : GetNotificationState()
    }
}
