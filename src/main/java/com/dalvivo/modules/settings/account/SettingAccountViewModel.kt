/*
 * Drives the account settings screen: logging out, requesting account deletion and fetching a
 * message through the matching use case. Each action follows the same path. It posts a Loading
 * state, runs its use case through applyBackgroundStream, and posts a result state to its own
 * LiveData. The subscription is registered with this view model through addTo. Logout differs from
 * the other two actions because it posts Success whether or not the push-token removal succeeds.
 * Deletion and message requests turn errors into a Failed state that carries a message text.
 */
package com.dalvivo.modules.settings.account

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.fcm.FcmHelper
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.settings.setting.SettingViewModel
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.shared.AppPref
import com.dalvivo.usecases.notification.RemoveDevicePushTokenUseCase
import com.dalvivo.usecases.user.GetMessageRequestDeleteAccountUseCase
import com.dalvivo.usecases.user.RequestDeleteAccountUseCase

import javax.inject.Inject

class SettingAccountViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val userPref: UserPref,
    private val appPref: AppPref,
    private val fcmHelper: FcmHelper,
    private val requestDeleteAccountUseCase: RequestDeleteAccountUseCase,
    private val getMessageRequestDeleteAccountUseCase: GetMessageRequestDeleteAccountUseCase,
    private val removeDevicePushTokenUseCase: RemoveDevicePushTokenUseCase
) : BaseCommunityViewModel(savedStateHandle) {

    /**
     * Because every state is sent with postValue, observers can miss Loading. If Loading and the
     * result are both posted before the main thread runs, LiveData keeps only the last value, so
     * observers see just the result.
     */
    private val _requestDeleteAccountObs = MutableLiveData<RequestDeleteAccountState>()
    val requestDeleteAccountObs: LiveData<RequestDeleteAccountState>
        get() = _requestDeleteAccountObs

    private val _getMessageRequestDeleteAccountObs =
        MutableLiveData<GetMessageRequestDeleteAccountState>()
    val getMessageRequestDeleteAccountObs: LiveData<GetMessageRequestDeleteAccountState>
        get() = _getMessageRequestDeleteAccountObs

    /**
     * Typed with SettingViewModel.LogoutState rather than the nested LogoutState below, so
     * observers handle the same state type as that view model.
     */
    val onLogoutObs = SingleLiveEvent<SettingViewModel.LogoutState>()

    /**
     * Removes the push token for deviceId from the use case first, then clears local data in
     * either outcome.
     */
    fun onLogout(deviceId: String) {
        onLogoutObs.postValue(SettingViewModel.LogoutState.Loading)
        removeDevicePushTokenUseCase.execute(deviceId)
            .applyBackgroundStream()
            .subscribe({
                // Local cleanup runs only after the token call finishes. The KOL id is blanked and
                // the user and FCM preferences are cleared before Success is posted, so observers
                // reacting to Success see the cleared state.
                appPref.setKOLId("")
                userPref.clear()
                fcmHelper.clearPref()
                onLogoutObs.postValue(SettingViewModel.LogoutState.Success)

            }, {
                // The error branch repeats the success cleanup, so a failed token removal still
                // logs the user out locally. Failed is never posted here.
                appPref.setKOLId("")
                userPref.clear()
                fcmHelper.clearPref()
                onLogoutObs.postValue(SettingViewModel.LogoutState.Success)

            }).addTo(this)
    }

    fun requestDeleteAccount() {
        _requestDeleteAccountObs.postValue(RequestDeleteAccountState.Loading)
        requestDeleteAccountUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                _requestDeleteAccountObs.postValue(RequestDeleteAccountState.Success(it))
            }, {
                // Maps the throwable to an AppError with errorUtils, and the Failed state carries
                // that error's provideErrorMessage text.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _requestDeleteAccountObs.postValue(
                    RequestDeleteAccountState.Failed(
                        error.provideErrorMessage()
                    )
                )
            }).addTo(this)
    }

    fun getMessageRequestDeleteAccount() {
        _getMessageRequestDeleteAccountObs.postValue(GetMessageRequestDeleteAccountState.Loading)
        getMessageRequestDeleteAccountUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                _getMessageRequestDeleteAccountObs.postValue(
                    GetMessageRequestDeleteAccountState.Success(
                        it
                    )
                )
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getMessageRequestDeleteAccountObs.postValue(
                    GetMessageRequestDeleteAccountState.Failed(
                        error.provideErrorMessage()
                    )
                )
            }).addTo(this)
    }

    /**
     * Success carries the string emitted by the delete-account use case, and Failed carries the
     * mapped error message.
     */
    sealed class RequestDeleteAccountState {
        class Success(val message: String) : RequestDeleteAccountState()
        class Failed(val message: String) : RequestDeleteAccountState()
        object Loading : RequestDeleteAccountState()
    }

    sealed class GetMessageRequestDeleteAccountState {
        class Success(val message: String) : GetMessageRequestDeleteAccountState()
        class Failed(val message: String) : GetMessageRequestDeleteAccountState()
        object Loading : GetMessageRequestDeleteAccountState()
    }

    sealed class LogoutState {
        object Success : LogoutState()
        class Failed(val message: String) : LogoutState()
        object Loading : LogoutState()
    }
}
