/*
 * Drives the phone OTP screen. It submits an entered code for verification, and it can ask for a
 * fresh code to be sent to a number. Each request goes through its own use case with "PHONE" as
 * the first argument. Each posts Loading, then Success or an Error carrying a message, to its own
 * LiveData, so the two flows report independently.
 */
package com.dalvivo.seller.module.verify.phone.otp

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
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.usecase.verifyaccount.GetOtpCodeVerifyPhoneNumberUseCase
import com.dalvivo.seller.usecase.verifyaccount.VerifyAccountUseCase
import javax.inject.Inject

class VerifyInputOtpPhoneViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val userPref: UserPref,
    private val verifyAccountUseCase: VerifyAccountUseCase,
    private val getOtpCodeVerifyPhoneNumberUseCase: GetOtpCodeVerifyPhoneNumberUseCase
) : BaseBiDuViewModel(savedStateHandle) {

    /**
     * Written only by this class; screens observe it through the read-only verifyPhoneNumberObs.
     */
    private val _verifyPhoneNumberObs = MutableLiveData<VerifyPhoneNumberState>()

    /**
     * Kept apart from the verify stream so a resend in progress never replaces the verify result a
     * screen is showing.
     */
    private val _resendOtpCodeVerifyPhoneNumberObs =
        MutableLiveData<ResendOptCodeVerifyPhoneNumberState>()

    val verifyPhoneNumberObs: LiveData<VerifyPhoneNumberState>
        get() {
            return _verifyPhoneNumberObs
        }

    val resendOtpCodeVerifyPhoneNumberObs: LiveData<ResendOptCodeVerifyPhoneNumberState>
        get() {
            return _resendOtpCodeVerifyPhoneNumberObs
        }

    /**
     * Emits Loading and then exactly one of Success or Error. postValue can be called from any
     * thread, but values posted before the main thread dispatches are coalesced, so a fast reply
     * can reach observers as Success without a visible Loading. The code is passed on unchecked,
     * empty string included.
     */
    fun verifyPhoneNumber(otpCode: String) {
        _verifyPhoneNumberObs.postValue(VerifyPhoneNumberState.Loading)

        verifyAccountUseCase.execute("PHONE", otpCode)
            .applyBackgroundStream()
            .subscribe({
                _verifyPhoneNumberObs.postValue(VerifyPhoneNumberState.Success)
            }, {
                // Any failure is mapped to an AppError, whose message becomes the text of the
                // Error state.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _verifyPhoneNumberObs.postValue(VerifyPhoneNumberState.Error(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    /**
     * Follows the same Loading then Success or Error pattern as verification, passing the phone
     * number as the target.
     */
    fun resendOptCodeVerifyPhoneNumber(phoneNumber: String) {
        _resendOtpCodeVerifyPhoneNumberObs.postValue(ResendOptCodeVerifyPhoneNumberState.Loading)

        getOtpCodeVerifyPhoneNumberUseCase.execute("PHONE", phoneNumber)
            .applyBackgroundStream()
            .subscribe({
                _resendOtpCodeVerifyPhoneNumberObs.postValue(ResendOptCodeVerifyPhoneNumberState.Success)
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _resendOtpCodeVerifyPhoneNumberObs.postValue(
                    ResendOptCodeVerifyPhoneNumberState.Error(
                        error.provideErrorMessage()
                    )
                )
            })
            .addTo(this)
    }

    /**
     * Sealed, so a when over these states must cover all three; only Error carries text.
     */
    sealed class VerifyPhoneNumberState {
        class Error(val message: String) : VerifyPhoneNumberState()
        object Loading : VerifyPhoneNumberState()
        object Success : VerifyPhoneNumberState()
    }

    sealed class ResendOptCodeVerifyPhoneNumberState {
        class Error(val message: String) : ResendOptCodeVerifyPhoneNumberState()
        object Loading : ResendOptCodeVerifyPhoneNumberState()
        object Success : ResendOptCodeVerifyPhoneNumberState()
    }
}
