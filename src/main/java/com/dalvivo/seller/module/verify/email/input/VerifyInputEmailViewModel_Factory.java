/*
 * Builds VerifyInputEmailViewModel instances for Dagger from five stored providers: saved state,
 * app resources, error helper, user preferences and the email OTP use case. get reads each
 * provider once, in constructor order, and passes the values to newInstance, which calls the view
 * model's constructor directly. create is the static entry point that wraps the providers.
 * newInstance lets a caller that already holds all five dependencies build the view model without
 * providers.
 */
package com.dalvivo.seller.module.verify.email.input;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.utils.AppResources;
import com.dalvivo.seller.usecase.verifyaccount.GetOtpCodeVerifyEmailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyInputEmailViewModel_Factory implements Factory<VerifyInputEmailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<GetOtpCodeVerifyEmailUseCase> getOtpCodeVerifyEmailUseCaseProvider;

  public VerifyInputEmailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<UserPref> userPrefProvider,
      Provider<GetOtpCodeVerifyEmailUseCase> getOtpCodeVerifyEmailUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.userPrefProvider = userPrefProvider;
    this.getOtpCodeVerifyEmailUseCaseProvider = getOtpCodeVerifyEmailUseCaseProvider;
  }

  @Override
  public VerifyInputEmailViewModel get() {
    // Every call reads all five providers again. Whether the UserPref or use case is shared
    // between instances therefore depends on how those providers are scoped. The argument order
    // must match newInstance's parameters.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), errorUtilsProvider.get(), userPrefProvider.get(), getOtpCodeVerifyEmailUseCaseProvider.get());
  }

  public static VerifyInputEmailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<UserPref> userPrefProvider,
      Provider<GetOtpCodeVerifyEmailUseCase> getOtpCodeVerifyEmailUseCaseProvider) {
    return new VerifyInputEmailViewModel_Factory(savedStateHandleProvider, appResourcesProvider, errorUtilsProvider, userPrefProvider, getOtpCodeVerifyEmailUseCaseProvider);
  }

  /**
   * The parameter order follows the view model's constructor. Because several parameters have
   * distinct types, a mismatch fails to compile rather than silently swapping values.
   */
  public static VerifyInputEmailViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, ErrorUtils errorUtils, UserPref userPref,
      GetOtpCodeVerifyEmailUseCase getOtpCodeVerifyEmailUseCase) {
    return new VerifyInputEmailViewModel(savedStateHandle, appResources, errorUtils, userPref, getOtpCodeVerifyEmailUseCase);
  }
}
