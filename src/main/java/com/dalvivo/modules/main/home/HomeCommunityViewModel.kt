/*
 * Turns home-screen taps into one-shot navigation events and publishes chat and notification badge
 * counts. Chat, search, notifications and the following tab each check the login state when called
 * and send OpenLogin instead when logged out, while the new-feed tab opens either way. Both badge
 * counts come from use cases run through applyBackgroundStream and land in two LiveData fields.
 * registerAppManagerChangeObs re-fetches the chat count on every chat manager update. It and
 * getBadgeNumber do nothing while logged out, and every subscription is tied to this view model
 * through addTo.
 */
package com.dalvivo.modules.main.home

import androidx.hilt.Assisted
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.isLogged
import com.dalvivo.common.ext.subscribeOnNext
import com.dalvivo.ecommerce.usecase.chat.GetTotalRedDotChatUseCase
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.shared.AppManagerStateChangeObs
import com.dalvivo.usecases.notification.GetUnReadNotificationNumberUseCase

import javax.inject.Inject

import timber.log.Timber

class HomeCommunityViewModel @Inject constructor(
        @Assisted savedStateHandle: SavedStateHandle,
        private val userPref: UserPref,
        private val systemUtils: SystemUtils,
        private val getUnReadNotificationNumberUseCase: GetUnReadNotificationNumberUseCase,
        private val getTotalRedDotChatUseCase: GetTotalRedDotChatUseCase,
        private val appManagerStateChangeObs: AppManagerStateChangeObs
) : BaseCommunityViewModel(savedStateHandle) {

    /**
     * One object per destination, so an observer can handle them all with an exhaustive when.
     */
    sealed class NavigationState {
        object OpenLogin : NavigationState()
        object OpenChat : NavigationState()
        object OpenSearch : NavigationState()
        object OpenNotification : NavigationState()
        object OpenTabNewFeed : NavigationState()
        object OpenTabFollowing : NavigationState()
    }

    /**
     * postValue may be called from any thread. Values posted before the main thread dispatches
     * collapse to the last one. Each value reaches the observer once, so a re-created view does not
     * get the last one again.
     */
    val navigationObs = SingleLiveEvent<NavigationState>()
    /**
     * Holds the last fetched chat count, or 0 after a failed fetch.
     */
    val badgeChatObs = MutableLiveData<Int>()
    val badgeNotificationObs = MutableLiveData<Int>()

    /**
     * The only request that skips the login check.
     */
    fun requestOpenTabNewFeed() {
        navigationObs.postValue(NavigationState.OpenTabNewFeed)
    }

    fun requestOpenTabFollowing() {
        if (userPref.isLogged()) {
            navigationObs.postValue(NavigationState.OpenTabFollowing)
        } else {
            navigationObs.postValue(NavigationState.OpenLogin)
        }
    }

    fun requestOpenChat() {
        if (userPref.isLogged()) {
            navigationObs.postValue(NavigationState.OpenChat)
        } else {
            navigationObs.postValue(NavigationState.OpenLogin)
        }
    }

    fun requestSearch() {
        if (userPref.isLogged()) {
            navigationObs.postValue(NavigationState.OpenSearch)
        } else {
            navigationObs.postValue(NavigationState.OpenLogin)
        }
    }

    fun requestNotification() {
        if (userPref.isLogged()) {
            navigationObs.postValue(NavigationState.OpenNotification)
        } else {
            navigationObs.postValue(NavigationState.OpenLogin)
        }
    }

    /**
     * Login is checked once, at call time, and each call adds another subscription.
     */
    fun registerAppManagerChangeObs() {
        if (userPref.isLogged()) {
            registerUpdateBadgeChat()
        }
    }

    private fun registerUpdateBadgeChat() {
        // This local shadows the badgeChatObs field. It keeps only OnUpdateChat states, and the
        // subscriber ignores their content, so each update only triggers a fresh count fetch.
        val badgeChatObs = appManagerStateChangeObs.chatManagerStageObs
            .filter { it is AppManagerStateChangeObs.ChatManagerState.OnUpdateChat }
            .map { it as AppManagerStateChangeObs.ChatManagerState.OnUpdateChat }
        badgeChatObs.applyBackgroundStream().subscribeOnNext {
            getBadgeNumberChat()
        }.addTo(this)
    }

    /**
     * Both fetches start at once and post to their own LiveData independently, so either badge can
     * update first.
     */
    fun getBadgeNumber() {
        if (userPref.isLogged()) {
            getBadgeNumberChat()
            getBadgeNumberNotification()
        }
    }

    private fun getBadgeNumberChat() {
        getTotalRedDotChatUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                badgeChatObs.postValue(it)
            }, {
                // The error is logged using the message ErrorHandler resolves as an AppError, then
                // 0 is posted so the badge clears instead of keeping a stale count.
                Timber.e(ErrorHandler.getError(it, AppError::class.java, systemUtils).provideErrorMessage())
                badgeChatObs.postValue(0)
            }).addTo(this)
    }

    private fun getBadgeNumberNotification() {
        getUnReadNotificationNumberUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                badgeNotificationObs.postValue(it)
            }, {
                // Same failure handling as the chat count: log the resolved message, then post 0.
                Timber.e(ErrorHandler.getError(it, AppError::class.java, systemUtils).provideErrorMessage())
                badgeNotificationObs.postValue(0)
            }).addTo(this)
    }
}
