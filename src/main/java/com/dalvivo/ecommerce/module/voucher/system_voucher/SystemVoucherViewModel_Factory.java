/*
 * Builds SystemVoucherViewModel instances for Dagger. The constructor stores four providers: saved
 * state, user preferences, error utilities and the voucher-condition use case. get() resolves each
 * one and passes the values to newInstance, which calls the view model's constructor. create() is
 * the static entry point through which the component supplies its providers.
 */
package com.dalvivo.ecommerce.module.voucher.system_voucher;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.voucher.GetSystemVouchersConditionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemVoucherViewModel_Factory implements Factory<SystemVoucherViewModel> {
  /**
   * Providers, not values, are kept, so every get() call resolves dependencies afresh. Their
   * scoping in the component decides whether the objects are shared.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetSystemVouchersConditionUseCase> getSystemVouchersConditionUseCaseProvider;

  public SystemVoucherViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetSystemVouchersConditionUseCase> getSystemVouchersConditionUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getSystemVouchersConditionUseCaseProvider = getSystemVouchersConditionUseCaseProvider;
  }

  @Override
  public SystemVoucherViewModel get() {
    // Arguments follow the constructor order: savedStateHandle, userPref, errorUtils, then the use
    // case. Each call returns a new SystemVoucherViewModel.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getSystemVouchersConditionUseCaseProvider.get());
  }

  public static SystemVoucherViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetSystemVouchersConditionUseCase> getSystemVouchersConditionUseCaseProvider) {
    return new SystemVoucherViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getSystemVouchersConditionUseCaseProvider);
  }

  /**
   * Direct constructor call for callers that already hold the dependencies. It must be changed
   * together with get() if the constructor's parameters change.
   */
  public static SystemVoucherViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils,
      GetSystemVouchersConditionUseCase getSystemVouchersConditionUseCase) {
    return new SystemVoucherViewModel(savedStateHandle, userPref, errorUtils, getSystemVouchersConditionUseCase);
  }
}
