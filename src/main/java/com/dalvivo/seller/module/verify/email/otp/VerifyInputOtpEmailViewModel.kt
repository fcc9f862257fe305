/*
 * Drives an e-mail OTP screen. verifyEmail submits an entered code and resendOptCodeVerifyEmail
 * asks for a new one, each through its own use case with the channel fixed to "EMAIL". Each call
 * posts Loading to its own LiveData, subscribes to the use-case stream after
 * applyBackgroundStream, and then posts Success or an Error carrying the message built from the
 * failure. The two flows share no state, so a screen observes verifyEmailObs and
 * resendOtpCodeVerifyEmailObs separately and can run both at once.
 */
package com.dalvivo.seller.module.verify.email.otp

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

class VerifyInputOtpEmailViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val userPref: UserPref,
    private val verifyAccountUseCase: VerifyAccountUseCase,
    private val getOtpCodeVerifyPhoneNumberUseCase: GetOtpCodeVerifyPhoneNumberUseCase
) : BaseBiDuViewModel(savedStateHandle) {
    /**
     * Only this class writes to this holder; the getter below hands observers the read-only
     * LiveData view.
     */
    private val _verifyEmailObs = MutableLiveData<VerifyEmailState>()
    val verifyEmailObs: LiveData<VerifyEmailState>
        get() = _verifyEmailObs
    private val _resendOtpCodeVerifyEmailObs =
        MutableLiveData<ResendOptCodeVerifyEmailState>()
    val resendOtpCodeVerifyEmailObs: LiveData<ResendOptCodeVerifyEmailState>
        get() = _resendOtpCodeVerifyEmailObs

    fun verifyEmail(otpCode: String) {
        // Loading is posted before the request starts, so each call yields Loading and then one of
        // Success or Error. postValue delivers later on the main thread and keeps only the latest
        // value, so a very fast outcome can replace Loading before any observer sees it.
        _verifyEmailObs.postValue(VerifyEmailState.Loading)
        verifyAccountUseCase.execute("EMAIL", otpCode)
            .applyBackgroundStream()
            .subscribe({
                _verifyEmailObs.postValue(VerifyEmailState.Success)
            }, {
                // Any throwable is turned into an AppError through ErrorHandler, and only its
                // message string reaches the screen.
                val tokenError =
                    ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _verifyEmailObs.postValue(
                    VerifyEmailState.Error(
                        tokenError.provideErrorMessage()
                    )
                )
            }).addTo(this)
    }

    fun resendOptCodeVerifyEmail(email: String) {
        // Same Loading, Success, Error sequence as verifyEmail, but on the resend LiveData, so a
        // resend never disturbs the verify state.
        _resendOtpCodeVerifyEmailObs.postValue(ResendOptCodeVerifyEmailState.Loading)
        getOtpCodeVerifyPhoneNumberUseCase.execute("EMAIL")
            .applyBackgroundStream()
            .subscribe({
                _resendOtpCodeVerifyEmailObs.postValue(ResendOptCodeVerifyEmailState.Success)
            }, {
                val tokenError =
                    ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _resendOtpCodeVerifyEmailObs.postValue(
                    ResendOptCodeVerifyEmailState.Error(
                        tokenError.provideErrorMessage()
                    )
                )
            }).addTo(this)
    }

    /**
     * Outcomes of one verification attempt; Error holds text ready to show, not the exception.
     */
    sealed class VerifyEmailState {
        object Loading : VerifyEmailState()
        object Success : VerifyEmailState()
        class Error(val message: String) : VerifyEmailState()
    }

    sealed class ResendOptCodeVerifyEmailState {
        object Loading : ResendOptCodeVerifyEmailState()
        object Success : ResendOptCodeVerifyEmailState()
        class Error(val message: String) : ResendOptCodeVerifyEmailState()
    }
}
