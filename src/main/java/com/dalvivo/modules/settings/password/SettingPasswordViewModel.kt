/*
 * Keeps the three password fields of a change-password form and reports everything through one
 * SingleLiveEvent of ChangePasswordState values. Each field setter stores its text and posts a
 * ValidateState saying whether all three fields are non-empty. Submitting first runs the stricter
 * validateData checks. Only if they pass does it post Loading and call ChangePasswordUseCase,
 * which ends in OnChangeComplete or Error.
 */
package com.dalvivo.modules.settings.password

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.common.ext.isPassword
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.user.ChangePasswordUseCase

import javax.inject.Inject

class SettingPasswordViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val systemUtils: SystemUtils,
    private val changePasswordUseCase: ChangePasswordUseCase,
) : BaseCommunityViewModel(savedStateHandle) {

    /**
     * Null until the matching setter runs; both validators treat null the same as an empty string.
     */
    private var currentPassword: String? = null
    private var newPassword: String? = null
    private var confirmNewPassword: String? = null
    val changePasswordState = SingleLiveEvent<ChangePasswordState>()

    fun onChangeCurrentPassword(value: String) {
        this.currentPassword = value
        // The check covers all three fields, so editing one can flip the result: with current and
        // new filled but confirm still null, this posts ValidateState(false).
        changePasswordState.postValue(ChangePasswordState.ValidateState(validateInput()))
    }

    fun onChangeNewPassword(value: String) {
        this.newPassword = value
        changePasswordState.postValue(ChangePasswordState.ValidateState(validateInput()))
    }

    fun onChangeConfirmNewPassword(value: String) {
        this.confirmNewPassword = value
        changePasswordState.postValue(ChangePasswordState.ValidateState(validateInput()))
    }

    fun onSubmitChangePassword() {
        if (validateData()) {
            changePasswordState.postValue(ChangePasswordState.Loading)
            // The ?: "" fallbacks never take effect here, because validateData has already
            // rejected null or empty values.
            changePasswordUseCase.execute(
                currentPassword ?: "",
                newPassword ?: "",
                confirmNewPassword ?: ""
            )
                .applyBackgroundStream()
                .subscribe({
                    changePasswordState.postValue(ChangePasswordState.OnChangeComplete)
                }, { err ->
                    val error = ErrorHandler.getError(
                        err,
                        AppError::class.java,
                        systemUtils
                    )
                    // The throwable is mapped through ErrorHandler as an AppError, and only the
                    // resulting message string reaches observers.
                    changePasswordState.postValue(ChangePasswordState.Error(error.provideErrorMessage()))
                })
                .addTo(this)
        }
    }

    /**
     * Checks presence only; the isPassword rule and the confirm match are left to validateData at
     * submit time.
     */
    private fun validateInput(): Boolean {
        if (currentPassword.isNullOrEmpty()) return false
        if (newPassword.isNullOrEmpty()) return false
        if (confirmNewPassword.isNullOrEmpty()) return false
        return true
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so at most one ValidateError is
     * posted per submit. For example, an empty current password with a mismatched confirm reports
     * only CurrentPasswordEmpty.
     */
    private fun validateData(): Boolean {
        if (currentPassword.isNullOrEmpty()) {
            changePasswordState.postValue(ChangePasswordState.ValidateError.CurrentPasswordEmpty)
            return false
        }
        if (newPassword.isNullOrEmpty()) {
            changePasswordState.postValue(ChangePasswordState.ValidateError.NewPasswordEmpty)
            return false
        }
        if (!(newPassword ?: "").isPassword()) {
            changePasswordState.postValue(ChangePasswordState.ValidateError.NewPasswordShort)
            return false
        }
        if (confirmNewPassword.isNullOrEmpty()) {
            changePasswordState.postValue(ChangePasswordState.ValidateError.ConfirmNewPasswordEmpty)
            return false
        }
        // Reached only when both values are known non-empty, so a mismatch here means two
        // different typed values.
        if (confirmNewPassword.orEmpty() != newPassword.orEmpty()) {
            changePasswordState.postValue(ChangePasswordState.ValidateError.ConfirmNewPasswordError)
            return false
        }
        return true
    }

    /**
     * ValidateState reports field completeness while typing, ValidateError subclasses name the
     * check that failed on submit, and Error carries a display message.
     */
    sealed class ChangePasswordState {
        object Loading : ChangePasswordState()
        object OnChangeComplete : ChangePasswordState()
        class Error(val message: String) : ChangePasswordState()
        class ValidateState(val isValidate: Boolean) : ChangePasswordState()
        sealed class ValidateError : ChangePasswordState() {
            object CurrentPasswordEmpty : ValidateError()
            object CurrentPasswordShort : ValidateError()
            object NewPasswordEmpty : ValidateError()
            object NewPasswordShort : ValidateError()
            object ConfirmNewPasswordEmpty : ValidateError()
            object ConfirmNewPasswordShort : ValidateError()
            object ConfirmNewPasswordError : ValidateError()
        }
    }
}
