/*
 * Drives phone verification: it holds the number, requests an OTP for it, checks the code the user
 * types and, once verification succeeds, reloads the user's profile. Each outcome is posted to its
 * own one-shot LiveData event, and sealed state classes describe the OTP request and the
 * verification. setPhoneNumber stores a number and requests an OTP straight away, while
 * updatePhoneNumber only stores it and posts Changed. Rx subscriptions are attached to the view
 * model through addTo.
 */
package com.dalvivo.authentication.module.verify.phone

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.R
import com.dalvivo.authentication.base.BaseAuthenticationViewModel
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.usecase.user.GetMyProfileUseCase
import com.dalvivo.authentication.usecase.verify.GetOtpPhoneNumberUseCase
import com.dalvivo.authentication.usecase.verify.VerifyPhoneNumberUseCase
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.utils.AppResources
import javax.inject.Inject

class VerifyPhoneNumberViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,

    private val appResources: AppResources,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getMyProfileUseCase: GetMyProfileUseCase,
    private val getOtpPhoneNumberUseCase: GetOtpPhoneNumberUseCase,
    private val verifyPhoneNumberUseCase: VerifyPhoneNumberUseCase
) : BaseAuthenticationViewModel(savedStateHandle) {

    /**
     * Raw number as given, possibly null. The getters, the display text and the OTP request are
     * all derived from it.
     */
    private var phoneNumber: String? = null

    private val _phoneNumberObs: SingleLiveEvent<String> = SingleLiveEvent()
    val phoneNumberObs: LiveData<String>
        get() = _phoneNumberObs

    private val _validatePhoneNumberObs: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val validatePhoneNumberObs: LiveData<Boolean>
        get() = _validatePhoneNumberObs

    private val _validateOtpCodeObs: SingleLiveEvent<String> = SingleLiveEvent()
    val validateOtpCodeObs: LiveData<String>
        get() = _validateOtpCodeObs

    private val _verifyPhoneNumberObs: SingleLiveEvent<VerifyPhoneNumberState> = SingleLiveEvent()
    val verifyPhoneNumberObs: LiveData<VerifyPhoneNumberState>
        get() = _verifyPhoneNumberObs

    private val _getOtpCodeVerifyPhoneNumberObs: SingleLiveEvent<GetOptCodeVerifyPhoneNumberState> = SingleLiveEvent()
    val getOtpCodeVerifyPhoneNumberObs: LiveData<GetOptCodeVerifyPhoneNumberState>
        get() = _getOtpCodeVerifyPhoneNumberObs

    /**
     * Never returns null: an unset number becomes an empty string, and surrounding spaces are
     * trimmed.
     */
    fun getPhoneNumber(): String {
        return phoneNumber.orEmpty().trim()
    }

    /**
     * Adds the country code in parentheses. For example, "+84912" shows as "(+84)912", and "0912"
     * also shows as "(+84)912" because the leading zero is dropped. Any other number is only
     * trimmed, while prefixed numbers are not trimmed.
     */
    fun getPhoneNumberDisplay(): String {
        val phoneNumber = this.phoneNumber.orEmpty()
        return when {
            phoneNumber.startsWith("+82") -> "(+82)" + phoneNumber.drop(3)
            phoneNumber.startsWith("+84") -> "(+84)" + phoneNumber.drop(3)
            phoneNumber.startsWith("0") -> "(+84)" + phoneNumber.drop(1)
            else -> phoneNumber.trim()
        }
    }

    fun setPhoneNumber(_phoneNumber: String?) {
        phoneNumber = _phoneNumber
        // Observers receive the display form, not the raw number.
        _phoneNumberObs.postValue(getPhoneNumberDisplay())
        requestSendOtp()
    }

    fun updatePhoneNumber(_phoneNumber: String?) {
        phoneNumber = _phoneNumber
        _phoneNumberObs.postValue(getPhoneNumberDisplay())
        // Marks the earlier OTP request as stale without sending a new one.
        _getOtpCodeVerifyPhoneNumberObs.postValue(GetOptCodeVerifyPhoneNumberState.Changed)
    }

    fun requestSendOtp() {
        // A null or empty number posts false to validatePhoneNumberObs and sends nothing.
        if (validatePhoneNumber()) {
            _getOtpCodeVerifyPhoneNumberObs.postValue(GetOptCodeVerifyPhoneNumberState.Loading)
            // Sends the untrimmed number, unlike what getPhoneNumber returns.
            getOtpPhoneNumberUseCase.execute(phoneNumber.orEmpty())
                    .applyBackgroundStream()
                    .subscribe({
                        _getOtpCodeVerifyPhoneNumberObs.postValue(GetOptCodeVerifyPhoneNumberState.Success)
                    }, {
                        // Converts the failure to an AppError so the Error state carries a
                        // readable message.
                        val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                        _getOtpCodeVerifyPhoneNumberObs.postValue(GetOptCodeVerifyPhoneNumberState.Error(error.provideErrorMessage()))
                    }).addTo(this)
        }
    }

    fun verifyPhoneNumber(otpCode: String) {
        if (validateOtpCode(otpCode)) {
            _verifyPhoneNumberObs.postValue(VerifyPhoneNumberState.Loading)
            // The profile is fetched only after verification succeeds, so Success carries the
            // refreshed user. A failure in either call ends in a single Error state.
            verifyPhoneNumberUseCase.execute(otpCode)
                    .applyBackgroundStream()
                    .flatMap {
                        getMyProfileUseCase.execute().applyBackgroundStream()
                    }
                    .subscribe({
                        _verifyPhoneNumberObs.postValue(VerifyPhoneNumberState.Success(it))
                    }, {
                        val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                        _verifyPhoneNumberObs.postValue(VerifyPhoneNumberState.Error(error.provideErrorMessage()))
                    }).addTo(this)
        }
    }

    /**
     * Checks only that a number is present; its format is not checked.
     */
    private fun validatePhoneNumber(): Boolean {
        val valid: Boolean = !phoneNumber.isNullOrEmpty()
        if (valid.not()) {
            _validatePhoneNumberObs.postValue(false)
        }
        return valid
    }

    /**
     * Empty and short codes get different messages. An empty code gets the enter-code message,
     * "12345" gets the full-six-digits message, and "123456" or anything longer passes. The
     * characters themselves are not checked.
     */
    private fun validateOtpCode(otpCode: String): Boolean {
        if (otpCode.isEmpty()) {
            _validateOtpCodeObs.postValue(appResources.getString(R.string.please_enter_otp_code))
            return false
        }
        if (otpCode.length < 6) {
            _validateOtpCodeObs.postValue(appResources.getString(R.string.please_enter_full_6_number_otp_code))
            return false
        }
        return true
    }

    /**
     * Loading, Success and Changed are singletons; only Error carries data.
     */
    sealed class GetOptCodeVerifyPhoneNumberState {
        object Loading : GetOptCodeVerifyPhoneNumberState()
        object Success : GetOptCodeVerifyPhoneNumberState()
        object Changed : GetOptCodeVerifyPhoneNumberState()
        class Error(val message: String) : GetOptCodeVerifyPhoneNumberState()
    }

    /**
     * Success carries the profile loaded after verification, and Error carries the converted error
     * message.
     */
    sealed class VerifyPhoneNumberState {
        object Loading : VerifyPhoneNumberState()
        class Success(val user: User) : VerifyPhoneNumberState()
        class Error(val message: String) : VerifyPhoneNumberState()
    }

}
