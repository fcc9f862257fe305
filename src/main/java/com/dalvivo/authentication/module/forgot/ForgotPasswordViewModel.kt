/*
 * Holds the email typed on the forgot-password screen, checks it, and runs the reset request on a
 * background stream. Every result reaches the fragment as a State posted on screenState.
 * emailChange must run before retryPassword, because retryPassword reads the stored email.
 */
package com.dalvivo.authentication.module.forgot

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.base.BaseAuthenticationViewModel
import com.dalvivo.authentication.usecase.user.ForgotPasswordUseCase
import com.dalvivo.common.ext.isEmail
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import javax.inject.Inject

class ForgotPasswordViewModel @Inject constructor(
  @Assisted savedStateHandle: SavedStateHandle,
  private val errorUtils: ErrorUtils,
  private val forgotPasswordUseCase: ForgotPasswordUseCase
) : BaseAuthenticationViewModel(savedStateHandle) {
  
  /**
   * Every update uses postValue, which accepts calls from background threads such as the Rx
   * callbacks below.
   */
  val screenState = SingleLiveEvent<State>()
  
  var email: String = ""
  
  fun emailChange(value: String) {
    email = value
    // The text is not trimmed: "" disables the button, but " " enables it.
    val isEnable = email.isNotEmpty()
    screenState.postValue(
      State.SendButtonState(
        isEnable
      )
    )
  }
  
  fun retryPassword() {
    // Empty text gives EmailRequired, and text failing isEmail gives EmailInvalid; only text that
    // passes both checks reaches the request.
    if (email.isEmpty()) {
      screenState.postValue(State.ValidatorError.EmailRequired)
      return
    } else if (!email.isEmail()) {
      screenState.postValue(State.ValidatorError.EmailInvalid)
      return
    }
    screenState.postValue(State.Loading)
    
    forgotPasswordUseCase.execute(email)
      .applyBackgroundStream()
      .subscribe({
        // The emitted string is the success message that the fragment shows.
        screenState.postValue(State.RetryPasswordSuccessful(it))
      }, {
        // Any throwable is turned into an AppError, so the failure state always carries a
        // displayable message.
        val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
        screenState.postValue(State.RetryPasswordFailed(error.provideErrorMessage()))
      }).addTo(this)
  }
  
  /**
   * The validator errors and Loading are singletons matched by equality in the fragment, while the
   * other states carry data.
   */
  sealed class State {
    object Loading : State()
    sealed class ValidatorError : State() {
      object EmailRequired : ValidatorError()
      object EmailInvalid : ValidatorError()
    }
    
    class SendButtonState(val isEnable: Boolean) : State()
    class RetryPasswordSuccessful(val message: String) : State()
    class RetryPasswordFailed(val message: String) : State()
  }
}
