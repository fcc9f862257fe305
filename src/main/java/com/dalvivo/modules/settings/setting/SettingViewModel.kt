/*
 * Drives the settings screen: logging out, showing the stored user profile and starting shop
 * creation. Each action posts its state to one of three SingleLiveEvent fields that the screen
 * observes. Logout removes the device push token on a background stream, then wipes the stored
 * payment choices, the KOL id, the user and the FCM preferences. Shop creation is two-step:
 * onClickCreateShop decides which popup to show from the stored user, and onCreateShop then sends
 * the chosen country. Subscriptions are added to the view model so they are tied to its lifetime.
 */
package com.dalvivo.modules.settings.setting

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.fcm.FcmHelper
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.seller.usecase.setting.InitShopCountryUseCase
import com.dalvivo.shared.AppPref
import com.dalvivo.usecases.notification.RemoveDevicePushTokenUseCase
import javax.inject.Inject

class SettingViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val systemUtils: SystemUtils,
    private val userPref: UserPref,
    private val appPref: AppPref,
    private val fcmHelper: FcmHelper,
    private val initShopCountryUseCase: InitShopCountryUseCase,
    private val removeDevicePushTokenUseCase: RemoveDevicePushTokenUseCase,
) : BaseCommunityViewModel(savedStateHandle = savedStateHandle) {

    val onCreateShopObs = SingleLiveEvent<CreateShopState>()
    val userProfileObs = SingleLiveEvent<User?>()
    val onLogoutObs = SingleLiveEvent<LogoutState>()

    /**
     * Posts Loading, then sends the device id to the token-removal use case; both callbacks run
     * the same clean-up.
     */
    fun onLogout(deviceId: String) {
        onLogoutObs.postValue(LogoutState.Loading)
        // Local session data is cleared whether or not the push token removal succeeds
        removeDevicePushTokenUseCase.execute(deviceId)
            .applyBackgroundStream()
            .subscribe({
                appPref.setKOLId(kolId = null)
                appPref.setPaymentMethodLatest(paymentCode = null)
                appPref.setPaymentBankCardLatest(bankName = null)
                userPref.clear()
                fcmHelper.clearPref()
                onLogoutObs.postValue(LogoutState.Success)
            }, {
                // The error branch also posts Success, so the screen moves to the logged-out state
                // even when token removal fails.
                appPref.setKOLId(kolId = null)
                appPref.setPaymentMethodLatest(paymentCode = null)
                appPref.setPaymentBankCardLatest(bankName = null)
                userPref.clear()
                fcmHelper.clearPref()
                onLogoutObs.postValue(LogoutState.Success)
            }).addTo(this)
    }

    /**
     * Reads the user synchronously from preferences; posts null when no user is stored.
     */
    fun getUserProfile() {
        val user = userPref.getUserInfo()
        userProfileObs.postValue(user)
    }

    /**
     * Nothing is posted when no user is stored. A user with no shop gets the create popup. A shop
     * with isApproved false gets the waiting popup. An approved shop, or one whose isApproved is
     * null, posts nothing.
     */
    fun onClickCreateShop() {
        userPref.getUserInfo()?.let { user ->
            if (user.shop == null) {
                onCreateShopObs.postValue(CreateShopState.ShowPopupCreateShop)
            } else if (user.shop?.isApproved == false) {
                onCreateShopObs.postValue(CreateShopState.ShowPopupWaitingApprovedCreateShop)
            }
        }
    }

    /**
     * Expects a country picked after the create popup. Posts Loading first, then either Success or
     * Error with a message.
     */
    fun onCreateShop(country: String) {
        onCreateShopObs.postValue(CreateShopState.Loading)
        initShopCountryUseCase.execute(country)
            .applyBackgroundStream()
            .subscribe({
                onCreateShopObs.postValue(CreateShopState.Success)
                // Re-posts the user as currently stored, so profile observers refresh after the
                // shop request succeeds.
                userProfileObs.postValue(userPref.getUserInfo())
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                onCreateShopObs.postValue(CreateShopState.Error(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    /**
     * The logout states; onLogout posts only Loading and Success.
     */
    sealed class LogoutState {
        object Loading : LogoutState()
        class Failed(val message: String) : LogoutState()
        object Success : LogoutState()
    }

    /**
     * Request states plus two popup signals, which come only from onClickCreateShop.
     */
    sealed class CreateShopState {
        object Loading : CreateShopState()
        object Success : CreateShopState()
        class Error(val message: String) : CreateShopState()
        object ShowPopupCreateShop : CreateShopState()
        object ShowPopupWaitingApprovedCreateShop : CreateShopState()
    }
}
