/*
 * Creates SettingPasswordViewModel instances for Dagger. It draws on three providers: a
 * SavedStateHandle, SystemUtils and ChangePasswordUseCase. get resolves all three and hands the
 * results to newInstance, the only place that calls the view model's constructor. No instance is
 * cached.
 */
package com.dalvivo.modules.settings.password;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.user.ChangePasswordUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingPasswordViewModel_Factory implements Factory<SettingPasswordViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<ChangePasswordUseCase> changePasswordUseCaseProvider;

  public SettingPasswordViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<ChangePasswordUseCase> changePasswordUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.changePasswordUseCaseProvider = changePasswordUseCaseProvider;
  }

  @Override
  public SettingPasswordViewModel get() {
    // Resolves the providers left to right in constructor order and returns a fresh view model on
    // every call.
    return newInstance(savedStateHandleProvider.get(), systemUtilsProvider.get(), changePasswordUseCaseProvider.get());
  }

  public static SettingPasswordViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<ChangePasswordUseCase> changePasswordUseCaseProvider) {
    // Only wraps the providers; the dependencies are fetched later, when get runs.
    return new SettingPasswordViewModel_Factory(savedStateHandleProvider, systemUtilsProvider, changePasswordUseCaseProvider);
  }

  /**
   * Direct construction path for callers that already hold the three dependencies.
   */
  public static SettingPasswordViewModel newInstance(SavedStateHandle savedStateHandle,
      SystemUtils systemUtils, ChangePasswordUseCase changePasswordUseCase) {
    return new SettingPasswordViewModel(savedStateHandle, systemUtils, changePasswordUseCase);
  }
}
