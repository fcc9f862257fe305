package com.dalvivo.notification.modules.notification

import androidx.hilt.Assisted
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.ui.BaseViewModel
import com.dalvivo.notification.pojo.model.NotificationUnread
import com.dalvivo.notification.usecase.notification.GetNotificationUnreadNumberUseCase
import timber.log.Timber
import javax.inject.Inject

/**
 * Shared by the notification activity and its two tabs: unread counts and the mark-all-read
 * request.
 */
class AppNotificationViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val getNotificationUnreadNumberUseCase: GetNotificationUnreadNumberUseCase
) : BaseViewModel(savedStateHandle) {

    val notificationUnread = MutableLiveData<NotificationUnread>()

    /**
     * true asks the tab on screen to mark all its notifications read.
     */
    val onRequestMarkAllRead = SingleLiveEvent<Boolean>()

    fun getNotificationUnreadNumber() {
        getNotificationUnreadNumberUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                notificationUnread.postValue(it)
            }, {
                Timber.e("/// getNotificationUnreadNumber: error=${it}")
            }).addTo(this)
    }

    fun requestMarkAllRead() {
        onRequestMarkAllRead.postValue(true)
    }
}
