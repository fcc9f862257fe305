/*
 * Builds InputPhoneNumberVerifyViewModel objects for Dagger from four providers: SavedStateHandle,
 * AppResources, ErrorUtils and GetOtpPhoneNumberUseCase. The factory instance stores the
 * providers. On each get() it pulls one value from each provider and hands them to the static
 * newInstance, which calls the view model constructor. The static create is an alternative to
 * calling the constructor. The argument order is the same in the constructor, create, get and
 * newInstance, so a change to the view model constructor's parameters has to be made in all four
 * together.
 */
package com.dalvivo.authentication.module.verify.phone.input;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.usecase.verify.GetOtpPhoneNumberUseCase;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.utils.AppResources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InputPhoneNumberVerifyViewModel_Factory implements Factory<InputPhoneNumberVerifyViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetOtpPhoneNumberUseCase> getOtpPhoneNumberUseCaseProvider;

  public InputPhoneNumberVerifyViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetOtpPhoneNumberUseCase> getOtpPhoneNumberUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getOtpPhoneNumberUseCaseProvider = getOtpPhoneNumberUseCaseProvider;
  }

  @Override
  public InputPhoneNumberVerifyViewModel get() {
    // Every call asks each provider again and builds a new view model, so whether the dependencies
    // are shared between view models depends on how their bindings are scoped, not on this
    // factory.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), errorUtilsProvider.get(), getOtpPhoneNumberUseCaseProvider.get());
  }

  public static InputPhoneNumberVerifyViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetOtpPhoneNumberUseCase> getOtpPhoneNumberUseCaseProvider) {
    return new InputPhoneNumberVerifyViewModel_Factory(savedStateHandleProvider, appResourcesProvider, errorUtilsProvider, getOtpPhoneNumberUseCaseProvider);
  }

  /**
   * Takes dependencies that are already resolved and passes them straight to the constructor
   * without checking them.
   */
  public static InputPhoneNumberVerifyViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, ErrorUtils errorUtils,
      GetOtpPhoneNumberUseCase getOtpPhoneNumberUseCase) {
    return new InputPhoneNumberVerifyViewModel(savedStateHandle, appResources, errorUtils, getOtpPhoneNumberUseCase);
  }
}
