/*
 * Builds MyVoucherViewModel instances for Dagger from four providers: saved state, UserPref,
 * ErrorUtils and GetMyVouchersV3UseCase. Each get() call pulls one value from every provider and
 * passes them to newInstance in constructor order. create wraps providers in a reusable factory,
 * and newInstance builds the view model directly from values the caller already holds. Nothing is
 * cached, so each get() returns a new view model.
 */
package com.dalvivo.ecommerce.module.voucher.my_voucher;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.voucher.GetMyVouchersV3UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyVoucherViewModel_Factory implements Factory<MyVoucherViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetMyVouchersV3UseCase> getMyVouchersV3UseCaseProvider;

  public MyVoucherViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetMyVouchersV3UseCase> getMyVouchersV3UseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getMyVouchersV3UseCaseProvider = getMyVouchersV3UseCaseProvider;
  }

  @Override
  public MyVoucherViewModel get() {
    // The order must match the MyVoucherViewModel constructor. If a provider throws, no view model
    // is built.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getMyVouchersV3UseCaseProvider.get());
  }

  public static MyVoucherViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetMyVouchersV3UseCase> getMyVouchersV3UseCaseProvider) {
    return new MyVoucherViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getMyVouchersV3UseCaseProvider);
  }

  /**
   * Used when every dependency is already in hand. Keep this signature in step with the
   * constructor and with get().
   */
  public static MyVoucherViewModel newInstance(SavedStateHandle savedStateHandle, UserPref userPref,
      ErrorUtils errorUtils, GetMyVouchersV3UseCase getMyVouchersV3UseCase) {
    return new MyVoucherViewModel(savedStateHandle, userPref, errorUtils, getMyVouchersV3UseCase);
  }
}
