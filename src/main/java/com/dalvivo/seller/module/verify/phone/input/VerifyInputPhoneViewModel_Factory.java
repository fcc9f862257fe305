/*
 * Builds VerifyInputPhoneViewModel objects from five dependency providers: saved state, app
 * resources, error utils, user prefs and the OTP use case. The constructor only stores the
 * providers. Each get() resolves all of them at that moment and passes the values to newInstance,
 * which calls the view model constructor. Every get() therefore returns a new view model, while
 * the sharing of its dependencies depends on each provider's scope. The static create() method
 * builds the factory from its providers.
 */
package com.dalvivo.seller.module.verify.phone.input;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.utils.AppResources;
import com.dalvivo.seller.usecase.verifyaccount.GetOtpCodeVerifyPhoneNumberUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyInputPhoneViewModel_Factory implements Factory<VerifyInputPhoneViewModel> {
  /**
   * Nothing is resolved at construction time, so a failing provider will throw from get().
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<GetOtpCodeVerifyPhoneNumberUseCase> getOtpCodeVerifyPhoneNumberUseCaseProvider;

  public VerifyInputPhoneViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<UserPref> userPrefProvider,
      Provider<GetOtpCodeVerifyPhoneNumberUseCase> getOtpCodeVerifyPhoneNumberUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.userPrefProvider = userPrefProvider;
    this.getOtpCodeVerifyPhoneNumberUseCaseProvider = getOtpCodeVerifyPhoneNumberUseCaseProvider;
  }

  @Override
  public VerifyInputPhoneViewModel get() {
    // The arguments must follow newInstance's parameter order, with app resources second and the
    // OTP use case last.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), errorUtilsProvider.get(), userPrefProvider.get(), getOtpCodeVerifyPhoneNumberUseCaseProvider.get());
  }

  /**
   * Works the same as the constructor. It gives callers a static way to build the factory.
   */
  public static VerifyInputPhoneViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<UserPref> userPrefProvider,
      Provider<GetOtpCodeVerifyPhoneNumberUseCase> getOtpCodeVerifyPhoneNumberUseCaseProvider) {
    return new VerifyInputPhoneViewModel_Factory(savedStateHandleProvider, appResourcesProvider, errorUtilsProvider, userPrefProvider, getOtpCodeVerifyPhoneNumberUseCaseProvider);
  }

  /**
   * Lets callers that already hold resolved values build the view model without any providers.
   */
  public static VerifyInputPhoneViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, ErrorUtils errorUtils, UserPref userPref,
      GetOtpCodeVerifyPhoneNumberUseCase getOtpCodeVerifyPhoneNumberUseCase) {
    return new VerifyInputPhoneViewModel(savedStateHandle, appResources, errorUtils, userPref, getOtpCodeVerifyPhoneNumberUseCase);
  }
}
