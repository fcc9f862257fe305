/*
 * Drives the seller home screen through LiveData. It loads the user's profile, reports unread chat
 * and notification badge counts, and fetches the chat count again whenever the shared chat state
 * emits an update. Each request goes through applyBackgroundStream and posts its result with
 * postValue, so results may arrive from a background thread. Each subscription is handed to the
 * view model through addTo. The user field starts from the stored preference and is replaced when
 * the profile loads, while a failed badge request posts 0 instead of keeping the earlier count.
 */
package com.dalvivo.seller.module.home

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.usecase.user.GetMyProfileUseCase
import com.dalvivo.common.ext.subscribeOnNext
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.notification.usecase.notification.GetUnReadNotificationNumberUseCase
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.usecase.chat.GetTotalRedDotChatUseCase
import com.dalvivo.shared.AppManagerStateChangeObs

import javax.inject.Inject

import timber.log.Timber

class HomeSellerViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val userPref: UserPref,
    private val getUserProfileUseCase: GetMyProfileUseCase,
    private val getTotalRedDotChatUseCase: GetTotalRedDotChatUseCase,
    private val getUnReadNotificationNumberUseCase: GetUnReadNotificationNumberUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs
) : BaseBiDuViewModel(savedStateHandle) {

    private val _getUserProfileObs = MutableLiveData<GetUserProfileState>()
    val getUserProfileObs: LiveData<GetUserProfileState> = _getUserProfileObs

    private val _verifyAccountObs = MutableLiveData<Boolean>()
    val verifyAccountObs: LiveData<Boolean> = _verifyAccountObs

    private val _getBadgeNotificationObs = MutableLiveData<Int>()
    val getBadgeNotificationObs: LiveData<Int> = _getBadgeNotificationObs

    private val _getBadgeChatObs = MutableLiveData<Int>()
    val getBadgeChatObs: LiveData<Int> = _getBadgeChatObs

    /**
     * Read once at construction, so a Loading state can carry the stored user before any fetch
     * finishes.
     */
    var user: User? = userPref.getUserInfo()

    fun getUserProfile() {
        // The current user may be null when nothing is stored, so observers must handle Loading
        // with no user.
        _getUserProfileObs.postValue(GetUserProfileState.Loading(user))
        getUserProfileUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                user = it
                // verifyAccountObs only ever receives true, and only on success; it is posted
                // before the Success state.
                _verifyAccountObs.postValue(true)
                _getUserProfileObs.postValue(GetUserProfileState.Success(it))
            }, { error ->
                val appError = ErrorHandler.getError(error, AppError::class.java, errorUtils)
                val message = appError.provideErrorMessage()
                _getUserProfileObs.postValue(GetUserProfileState.Error(message))
            }).addTo(this)
    }

    /**
     * Starts two independent requests that don't wait for each other, so the two badge LiveData
     * may update in either order.
     */
    fun getBadgeNumber() {
        getBadgeNumberChat()
        getBadgeNumberNotification()
    }

    private fun getBadgeNumberChat() {
        getTotalRedDotChatUseCase.execute()
            .applyBackgroundStream()
            .subscribe({ numberBadge ->
                _getBadgeChatObs.postValue(numberBadge)
            }, { error ->
                _getBadgeChatObs.postValue(0)
                // The chat badge has already been reset to 0 above; the error itself is only
                // logged, not exposed to observers.
                val appError = ErrorHandler.getError(error, AppError::class.java, errorUtils)
                Timber.e(appError.provideErrorMessage())
            })
            .addTo(this)
    }

    private fun getBadgeNumberNotification() {
        getUnReadNotificationNumberUseCase.execute()
            .applyBackgroundStream()
            .subscribe({ numberBadge ->
                _getBadgeNotificationObs.postValue(numberBadge)
            }, { error ->
                _getBadgeNotificationObs.postValue(0)
                val appError = ErrorHandler.getError(error, AppError::class.java, errorUtils)
                Timber.e(appError.provideErrorMessage())
            })
            .addTo(this)
    }

    /**
     * This must be called for chat updates to refresh the badge; each call adds another
     * subscription, so calling it twice starts two fetches per update.
     */
    fun registerUpdateAppManagerChangeObs() {
        registerUpdateBadgeChat()
    }

    private fun registerUpdateBadgeChat() {
        // Only OnUpdateChat states pass the filter, and map merely narrows to that type; each one
        // that passes starts a new chat count request, even if an earlier one is still running.
        appManagerStateChangeObs
            .chatManagerStageObs
            .filter { it is AppManagerStateChangeObs.ChatManagerState.OnUpdateChat }
            .map { it as AppManagerStateChangeObs.ChatManagerState.OnUpdateChat }
            .applyBackgroundStream()
            .subscribeOnNext {
                getBadgeNumberChat()
            }
            .addTo(this)
    }

    /**
     * getUserProfileObs receives Loading first, followed by either Success or Error.
     */
    sealed class GetUserProfileState {
        class Loading(val user: User?) : GetUserProfileState()
        class Success(val user: User) : GetUserProfileState()
        class Error(val message: String) : GetUserProfileState()
    }

}
