/*
 * Builds VerifyInputOtpEmailViewModel objects from five dependency providers. The constructor only
 * stores the providers and does not resolve them. Each call to get() asks every provider for a
 * value at that moment and passes the results to newInstance, which runs the view model
 * constructor. As a result, every get() returns a new view model. Whether the dependencies inside
 * it are shared or fresh depends on how each provider is scoped. The static create() method is how
 * callers build the factory from its providers.
 */
package com.dalvivo.seller.module.verify.email.otp;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.verifyaccount.GetOtpCodeVerifyPhoneNumberUseCase;
import com.dalvivo.seller.usecase.verifyaccount.VerifyAccountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyInputOtpEmailViewModel_Factory implements Factory<VerifyInputOtpEmailViewModel> {
  /**
   * Nothing is resolved until get() runs, so a provider that fails will throw from get() and not
   * from the constructor.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<VerifyAccountUseCase> verifyAccountUseCaseProvider;

  private final Provider<GetOtpCodeVerifyPhoneNumberUseCase> getOtpCodeVerifyPhoneNumberUseCaseProvider;

  public VerifyInputOtpEmailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<VerifyAccountUseCase> verifyAccountUseCaseProvider,
      Provider<GetOtpCodeVerifyPhoneNumberUseCase> getOtpCodeVerifyPhoneNumberUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.userPrefProvider = userPrefProvider;
    this.verifyAccountUseCaseProvider = verifyAccountUseCaseProvider;
    this.getOtpCodeVerifyPhoneNumberUseCaseProvider = getOtpCodeVerifyPhoneNumberUseCaseProvider;
  }

  @Override
  public VerifyInputOtpEmailViewModel get() {
    // The arguments must follow newInstance's parameter order: saved state, error utils, user
    // prefs, verify-account use case, then OTP use case.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), userPrefProvider.get(), verifyAccountUseCaseProvider.get(), getOtpCodeVerifyPhoneNumberUseCaseProvider.get());
  }

  /**
   * Works the same as the constructor. It gives callers a static entry point that matches the
   * other factories.
   */
  public static VerifyInputOtpEmailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<VerifyAccountUseCase> verifyAccountUseCaseProvider,
      Provider<GetOtpCodeVerifyPhoneNumberUseCase> getOtpCodeVerifyPhoneNumberUseCaseProvider) {
    return new VerifyInputOtpEmailViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, userPrefProvider, verifyAccountUseCaseProvider, getOtpCodeVerifyPhoneNumberUseCaseProvider);
  }

  /**
   * Lets callers that already hold resolved values build the view model directly, without going
   * through any providers.
   */
  public static VerifyInputOtpEmailViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, UserPref userPref, VerifyAccountUseCase verifyAccountUseCase,
      GetOtpCodeVerifyPhoneNumberUseCase getOtpCodeVerifyPhoneNumberUseCase) {
    return new VerifyInputOtpEmailViewModel(savedStateHandle, errorUtils, userPref, verifyAccountUseCase, getOtpCodeVerifyPhoneNumberUseCase);
  }
}
