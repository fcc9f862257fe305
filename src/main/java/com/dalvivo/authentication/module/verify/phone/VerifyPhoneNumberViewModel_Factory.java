/*
 * Builds VerifyPhoneNumberViewModel instances from seven dependency providers. The public
 * constructor and the static create only store them. Each get call resolves all seven and forwards
 * the results to newInstance, which invokes the view-model constructor, so every call yields a new
 * view model. Unlike the identity-number factory, the view model here also receives UserPref and
 * two extra use cases, GetOtpPhoneNumberUseCase and VerifyPhoneNumberUseCase, alongside
 * GetMyProfileUseCase. newInstance lets a caller skip the providers when it already holds all
 * seven objects.
 */
package com.dalvivo.authentication.module.verify.phone;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.authentication.usecase.user.GetMyProfileUseCase;
import com.dalvivo.authentication.usecase.verify.GetOtpPhoneNumberUseCase;
import com.dalvivo.authentication.usecase.verify.VerifyPhoneNumberUseCase;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.utils.AppResources;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava",
  "cast"
})
public final class VerifyPhoneNumberViewModel_Factory implements Factory<VerifyPhoneNumberViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  // UserPref reaches the view model through this factory, separate from the field injection done
  // on the phone activity and fragment; both draw from a UserPref provider, so which instance each
  // gets depends on that provider's scope.
  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetMyProfileUseCase> getMyProfileUseCaseProvider;

  private final Provider<GetOtpPhoneNumberUseCase> getOtpPhoneNumberUseCaseProvider;

  private final Provider<VerifyPhoneNumberUseCase> verifyPhoneNumberUseCaseProvider;

  public VerifyPhoneNumberViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetMyProfileUseCase> getMyProfileUseCaseProvider,
      Provider<GetOtpPhoneNumberUseCase> getOtpPhoneNumberUseCaseProvider,
      Provider<VerifyPhoneNumberUseCase> verifyPhoneNumberUseCaseProvider) {
    // Fields are stored without null checks; a missing provider shows up only when get calls it.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getMyProfileUseCaseProvider = getMyProfileUseCaseProvider;
    this.getOtpPhoneNumberUseCaseProvider = getOtpPhoneNumberUseCaseProvider;
    this.verifyPhoneNumberUseCaseProvider = verifyPhoneNumberUseCaseProvider;
  }

  @Override
  public VerifyPhoneNumberViewModel get() {
    // Arguments are evaluated left to right, so the seven providers are called in the order
    // listed. An exception from any of them aborts construction, and values already obtained from
    // earlier providers are simply dropped.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getMyProfileUseCaseProvider.get(), getOtpPhoneNumberUseCaseProvider.get(), verifyPhoneNumberUseCaseProvider.get());
  }

  // Static counterpart to the public constructor with the same seven providers; it builds a new
  // factory on every call.
  public static VerifyPhoneNumberViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetMyProfileUseCase> getMyProfileUseCaseProvider,
      Provider<GetOtpPhoneNumberUseCase> getOtpPhoneNumberUseCaseProvider,
      Provider<VerifyPhoneNumberUseCase> verifyPhoneNumberUseCaseProvider) {
    return new VerifyPhoneNumberViewModel_Factory(savedStateHandleProvider, appResourcesProvider, userPrefProvider, errorUtilsProvider, getMyProfileUseCaseProvider, getOtpPhoneNumberUseCaseProvider, verifyPhoneNumberUseCaseProvider);
  }

  // Parameter order must match the view-model constructor. All seven types differ, so a swap is
  // caught at compile time.
  public static VerifyPhoneNumberViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, UserPref userPref, ErrorUtils errorUtils,
      GetMyProfileUseCase getMyProfileUseCase, GetOtpPhoneNumberUseCase getOtpPhoneNumberUseCase,
      VerifyPhoneNumberUseCase verifyPhoneNumberUseCase) {
    return new VerifyPhoneNumberViewModel(savedStateHandle, appResources, userPref, errorUtils, getMyProfileUseCase, getOtpPhoneNumberUseCase, verifyPhoneNumberUseCase);
  }
}
