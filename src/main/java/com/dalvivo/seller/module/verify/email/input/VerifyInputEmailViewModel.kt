/*
 * Backs the email input screen: it checks the entered email, runs the code request use case in the
 * background and publishes Loading, Success or Error through one LiveData. Validation failures use
 * a separate string LiveData, so a rejected input only produces a message and leaves the request
 * state unchanged.
 */
package com.dalvivo.seller.module.verify.email.input

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.common.utils.addTo
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.utils.AppResources
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.usecase.verifyaccount.GetOtpCodeVerifyEmailUseCase
import javax.inject.Inject

class VerifyInputEmailViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appResources: AppResources,
    private val errorUtils: ErrorUtils,
    private val userPref: UserPref,
    private val getOtpCodeVerifyEmailUseCase: GetOtpCodeVerifyEmailUseCase
) : BaseBiDuViewModel(savedStateHandle) {

    private val _validateEmailObs = MutableLiveData<String>()
    val validateEmailObs: LiveData<String> = _validateEmailObs

    private val _getOptCodeVerifyEmailObs = MutableLiveData<GetOptCodeVerifyEmailState>()
    val getOptCodeVerifyEmailObs: LiveData<GetOptCodeVerifyEmailState> = _getOptCodeVerifyEmailObs

    fun requestSendOtp(email: String) {
        if (!validateEmail(email)) {
            return
        }

        // postValue hands values to the main thread later; if Loading and a result are posted
        // before delivery, observers see only the latest.
        _getOptCodeVerifyEmailObs.postValue(GetOptCodeVerifyEmailState.Loading)
        getOtpCodeVerifyEmailUseCase
            .execute("EMAIL")
            .applyBackgroundStream()
            .subscribe({
                _getOptCodeVerifyEmailObs.postValue(GetOptCodeVerifyEmailState.Success(email))
            }, {
                // Maps the throwable to an AppError and publishes its message, which the fragment
                // shows in a dialog.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getOptCodeVerifyEmailObs.postValue(GetOptCodeVerifyEmailState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    private fun validateEmail(email: String): Boolean {
        // Only emptiness is checked, so a whitespace-only input such as "  " passes and starts a
        // request.
        if (email.isEmpty()) {
            _validateEmailObs.postValue(appResources.getString(R.string.please_enter_email))
            return false
        }
        return true
    }

    fun onChangePhoneNumber(phoneNumber: String) {

    }

    /**
     * Sealed, so the fragment's when over these three states needs no else branch.
     */
    sealed class GetOptCodeVerifyEmailState {
        object Loading : GetOptCodeVerifyEmailState()
        class Success(val email: String) : GetOptCodeVerifyEmailState()
        class Error(val message: String) : GetOptCodeVerifyEmailState()
    }
}
