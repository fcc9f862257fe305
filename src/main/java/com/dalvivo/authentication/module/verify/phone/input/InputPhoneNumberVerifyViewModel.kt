/*
 * Backs a phone-number entry screen: it checks the number the user typed and, if it passes,
 * requests an OTP for the number with the country code added. The view sets `phoneNumber`, which
 * stores the raw input, then calls `requestOtpCodeVerifyPhoneNumber`. A failed check posts only to
 * the validation event. A passed check posts Loading and runs the use case off the main thread,
 * then posts Success or an error message. The subscription is registered with this view model
 * through `addTo`.
 */
package com.dalvivo.authentication.module.verify.phone.input

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.R
import com.dalvivo.authentication.base.BaseAuthenticationViewModel
import com.dalvivo.authentication.module.register.CountryType
import com.dalvivo.authentication.usecase.verify.GetOtpPhoneNumberUseCase
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.utils.AppResources
import javax.inject.Inject

class InputPhoneNumberVerifyViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appResources: AppResources,
    private val errorUtils: ErrorUtils,
    private val getOtpPhoneNumberUseCase: GetOtpPhoneNumberUseCase,
) : BaseAuthenticationViewModel(savedStateHandle) {

    /**
     * Digits exactly as typed; validation checks this value, not the prefixed one.
     */
    private var rawPhoneNumber = ""

    var countryCodeType: CountryType = CountryType.TYPE_COUNTRY_VIETNAM

    // Full number: country code followed by the local number without its leading "0"
    var phoneNumber: String
        get() {
            // For example, raw "0912345678" becomes the country code plus "912345678", while
            // "912345678" gets the code with nothing dropped.
            return if (rawPhoneNumber.startsWith("0")) {
                countryCodeType.code + rawPhoneNumber.drop(1)
            } else {
                countryCodeType.code + rawPhoneNumber
            }
        }
        set(value) {
            // Reading the property back returns the prefixed form, not the value that was set.
            rawPhoneNumber = value
        }

    private val _validatePhoneNumberObs = SingleLiveEvent<ValidatePhoneNumberState>()
    val validatePhoneNumberObs: LiveData<ValidatePhoneNumberState> = _validatePhoneNumberObs

    private val _getOtpCodeVerifyPhoneNumberObs = SingleLiveEvent<GetOptCodeVerifyPhoneNumberState>()
    val getOtpCodeVerifyPhoneNumberObs: LiveData<GetOptCodeVerifyPhoneNumberState> = _getOtpCodeVerifyPhoneNumberObs

    sealed class ValidatePhoneNumberState {
        class Error(val message: String) : ValidatePhoneNumberState()
    }

    sealed class GetOptCodeVerifyPhoneNumberState {
        object Loading : GetOptCodeVerifyPhoneNumberState()
        object Success : GetOptCodeVerifyPhoneNumberState()
        class Error(val message: String) : GetOptCodeVerifyPhoneNumberState()
    }

    fun requestOtpCodeVerifyPhoneNumber() {
        // Validation runs before Loading is posted, so invalid input never reaches the use case.
        if (onValidatePhoneNumber()) {
            _getOtpCodeVerifyPhoneNumberObs.postValue(GetOptCodeVerifyPhoneNumberState.Loading)
            getOtpPhoneNumberUseCase.execute(phoneNumber)
                .applyBackgroundStream()
                .subscribe({
                    _getOtpCodeVerifyPhoneNumberObs.postValue(GetOptCodeVerifyPhoneNumberState.Success)
                }, {
                    // Converts the throwable to an `AppError` so a user-facing message can be
                    // posted.
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _getOtpCodeVerifyPhoneNumberObs.postValue(
                        GetOptCodeVerifyPhoneNumberState.Error(error.provideErrorMessage()))
                }).addTo(this)
        }
    }

    /**
     * Posts an event only on failure and returns whether the OTP request may proceed.
     */
    fun onValidatePhoneNumber(): Boolean {
        return when {
            rawPhoneNumber.isEmpty() -> {
                _validatePhoneNumberObs.postValue(
                    ValidatePhoneNumberState.Error(
                        appResources.getString(R.string.please_enter_a_phone_number)))
                false
            }
            // The length check runs on the raw input, so a leading "0" counts: "012345678" passes
            // with nine characters.
            rawPhoneNumber.length < 9 -> {
                _validatePhoneNumberObs.postValue(
                    ValidatePhoneNumberState.Error(
                        appResources.getString(R.string.please_enter_full_phone_number)))
                false
            }
            else -> true
        }
    }

}
