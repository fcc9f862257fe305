/*
 * Checks a phone number typed by the user and, if it passes, asks for an OTP over the "PHONE"
 * channel. requestSendOtp runs validatePhoneNumber first. A failure posts a localized hint on
 * validatePhoneNumberObs, and no request is made. A passing number posts Loading and then either
 * Success carrying the same number or Error with the message derived from the failure, all on
 * getOtpCodeVerifyPhoneNumberObs.
 */
package com.dalvivo.seller.module.verify.phone.input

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
import com.dalvivo.core.utils.AppResources
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.usecase.verifyaccount.GetOtpCodeVerifyPhoneNumberUseCase

import javax.inject.Inject

class VerifyInputPhoneViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appResources: AppResources,
    private val errorUtils: ErrorUtils,
    private val userPref: UserPref,
    private val getOtpCodeVerifyPhoneNumberUseCase: GetOtpCodeVerifyPhoneNumberUseCase
) : BaseBiDuViewModel(savedStateHandle) {
    /**
     * Carries only validation hints. Nothing is posted here when a number is accepted, so an
     * earlier hint stays as the last value.
     */
    private val _validatePhoneNumberObs = MutableLiveData<String>()
    val validatePhoneNumberObs: LiveData<String>
        get() = _validatePhoneNumberObs
    private val _getOtpCodeVerifyPhoneNumberObs =
        MutableLiveData<GetOptCodeVerifyPhoneNumberState>()
    val getOtpCodeVerifyPhoneNumberObs: LiveData<GetOptCodeVerifyPhoneNumberState>
        get() = _getOtpCodeVerifyPhoneNumberObs

    fun requestSendOtp(phoneNumber: String) {
        if (validatePhoneNumber(phoneNumber)) {
            _getOtpCodeVerifyPhoneNumberObs.postValue(GetOptCodeVerifyPhoneNumberState.Loading)
            // The number is sent exactly as typed, without trimming or reformatting. Success
            // echoes it back so the next step gets what was actually requested.
            getOtpCodeVerifyPhoneNumberUseCase.execute("PHONE", phoneNumber)
                .applyBackgroundStream()
                .subscribe({
                    _getOtpCodeVerifyPhoneNumberObs.postValue(
                        GetOptCodeVerifyPhoneNumberState.Success(
                            phoneNumber
                        )
                    )
                }, {
                    // The failure is mapped through ErrorHandler to an AppError, and only its
                    // message is exposed to the screen.
                    val tokenError =
                        ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _getOtpCodeVerifyPhoneNumberObs.postValue(
                        GetOptCodeVerifyPhoneNumberState.Error(
                            tokenError.provideErrorMessage()
                        )
                    )
                }).addTo(this)
        }
    }

    /**
     * Checks length only. Empty input gives the "enter a phone number" hint, 1 to 8 characters
     * give the "enter full number" hint, and 9 or more pass whatever the characters are. For
     * example, "12345678" fails and "123456789" passes. Spaces count toward the length.
     */
    private fun validatePhoneNumber(phoneNumber: String): Boolean {
        return when {
            phoneNumber.isEmpty() -> {
                _validatePhoneNumberObs.postValue(appResources.getString(R.string.please_enter_a_phone_number))
                false
            }
            phoneNumber.length < 9 -> {
                _validatePhoneNumberObs.postValue(appResources.getString(R.string.please_enter_full_phone_number))
                false
            }
            else -> {
                true
            }
        }
    }

    fun onChangePhoneNumber(phoneNumber: String) {

    }

    /**
     * Success keeps the phone number so an observer can move on without storing its own copy.
     */
    sealed class GetOptCodeVerifyPhoneNumberState {
        object Loading : GetOptCodeVerifyPhoneNumberState()
        class Error(val message: String) : GetOptCodeVerifyPhoneNumberState()
        class Success(val phoneNumber: String) : GetOptCodeVerifyPhoneNumberState()
    }
}
