/*
 * Builds ForgotPasswordViewModel instances for Dagger by holding one Provider for each constructor
 * dependency. get() pulls a SavedStateHandle, an ErrorUtils and a ForgotPasswordUseCase from their
 * providers and passes them, in constructor order, to newInstance, which calls the constructor
 * directly. The constructor and create only store the providers, so nothing is resolved until
 * get() runs.
 */
package com.dalvivo.authentication.module.forgot;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.usecase.user.ForgotPasswordUseCase;
import com.dalvivo.core.error.ErrorUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider;

  public ForgotPasswordViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.forgotPasswordUseCaseProvider = forgotPasswordUseCaseProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // Each call asks every provider again and builds a new view model, so each caller gets its own
    // instance; whether the dependencies themselves are shared depends on how their providers are
    // scoped.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), forgotPasswordUseCaseProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider) {
    return new ForgotPasswordViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, forgotPasswordUseCaseProvider);
  }

  /**
   * Static route to the constructor that needs no factory instance, for callers that already hold
   * the three resolved dependencies.
   */
  public static ForgotPasswordViewModel newInstance(SavedStateHandle savedStateHandle, ErrorUtils errorUtils,
      ForgotPasswordUseCase forgotPasswordUseCase) {
    return new ForgotPasswordViewModel(savedStateHandle, errorUtils, forgotPasswordUseCase);
  }
}
