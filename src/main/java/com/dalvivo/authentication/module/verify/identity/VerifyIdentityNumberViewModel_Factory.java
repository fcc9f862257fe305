/*
 * Builds VerifyIdentityNumberViewModel instances from five dependency providers. The constructor
 * and the static create only store those providers. get resolves each one and hands the results to
 * newInstance, which calls the view-model constructor. Since get asks the providers again every
 * time, each call returns a new view model holding whatever instances the providers give out at
 * that moment. newInstance skips providers entirely for callers that already hold the
 * dependencies.
 */
package com.dalvivo.authentication.module.verify.identity;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.usecase.user.GetMyProfileUseCase;
import com.dalvivo.authentication.usecase.verify.VerifyIdentityCardUseCase;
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
public final class VerifyIdentityNumberViewModel_Factory implements Factory<VerifyIdentityNumberViewModel> {
  // Each field is read only in get; none is checked for null here, so a null provider surfaces as
  // an exception on the first get.
  private final Provider<AppResources> appResourcesProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<VerifyIdentityCardUseCase> verifyIdentityCardUseCaseProvider;

  private final Provider<GetMyProfileUseCase> getMyProfileUseCaseProvider;

  public VerifyIdentityNumberViewModel_Factory(Provider<AppResources> appResourcesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<VerifyIdentityCardUseCase> verifyIdentityCardUseCaseProvider,
      Provider<GetMyProfileUseCase> getMyProfileUseCaseProvider) {
    this.appResourcesProvider = appResourcesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.verifyIdentityCardUseCaseProvider = verifyIdentityCardUseCaseProvider;
    this.getMyProfileUseCaseProvider = getMyProfileUseCaseProvider;
  }

  @Override
  public VerifyIdentityNumberViewModel get() {
    // Java evaluates these arguments left to right, so providers are called in field order. If any
    // provider throws, no view model is built and the providers already called are not rolled
    // back.
    return newInstance(appResourcesProvider.get(), savedStateHandleProvider.get(), errorUtilsProvider.get(), verifyIdentityCardUseCaseProvider.get(), getMyProfileUseCaseProvider.get());
  }

  // Static alternative to the public constructor with identical arguments; it always returns a new
  // factory and caches nothing.
  public static VerifyIdentityNumberViewModel_Factory create(
      Provider<AppResources> appResourcesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<VerifyIdentityCardUseCase> verifyIdentityCardUseCaseProvider,
      Provider<GetMyProfileUseCase> getMyProfileUseCaseProvider) {
    return new VerifyIdentityNumberViewModel_Factory(appResourcesProvider, savedStateHandleProvider, errorUtilsProvider, verifyIdentityCardUseCaseProvider, getMyProfileUseCaseProvider);
  }

  // Parameter order here must match the view-model constructor; all five types differ, so a wrong
  // order fails to compile rather than miswiring.
  public static VerifyIdentityNumberViewModel newInstance(AppResources appResources,
      SavedStateHandle savedStateHandle, ErrorUtils errorUtils,
      VerifyIdentityCardUseCase verifyIdentityCardUseCase,
      GetMyProfileUseCase getMyProfileUseCase) {
    return new VerifyIdentityNumberViewModel(appResources, savedStateHandle, errorUtils, verifyIdentityCardUseCase, getMyProfileUseCase);
  }
}
