/*
 * Builds VoucherDetailViewModel instances for Dagger. The factory keeps one Provider for each
 * constructor argument, and each get() call pulls one value from every provider and hands them to
 * newInstance in constructor order. The static create method wraps providers in a reusable
 * factory, and newInstance builds the view model straight from values the caller already holds.
 * Nothing is cached here, so every get() returns a new view model.
 */
package com.dalvivo.ecommerce.module.voucher.detail;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.voucher.GetVoucherDetailUseCase;
import com.dalvivo.ecommerce.usecase.voucher.SaveVoucherUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoucherDetailViewModel_Factory implements Factory<VoucherDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetVoucherDetailUseCase> getVoucherDetailUseCaseProvider;

  private final Provider<SaveVoucherUseCase> saveVoucherUseCaseProvider;

  public VoucherDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetVoucherDetailUseCase> getVoucherDetailUseCaseProvider,
      Provider<SaveVoucherUseCase> saveVoucherUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getVoucherDetailUseCaseProvider = getVoucherDetailUseCaseProvider;
    this.saveVoucherUseCaseProvider = saveVoucherUseCaseProvider;
  }

  @Override
  public VoucherDetailViewModel get() {
    // The argument order must match the VoucherDetailViewModel constructor. If any provider
    // throws, construction stops before a view model exists.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getVoucherDetailUseCaseProvider.get(), saveVoucherUseCaseProvider.get());
  }

  public static VoucherDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetVoucherDetailUseCase> getVoucherDetailUseCaseProvider,
      Provider<SaveVoucherUseCase> saveVoucherUseCaseProvider) {
    return new VoucherDetailViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getVoucherDetailUseCaseProvider, saveVoucherUseCaseProvider);
  }

  /**
   * Used when the caller already holds every dependency. If the view model's constructor changes,
   * this signature and get() must change together.
   */
  public static VoucherDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils, GetVoucherDetailUseCase getVoucherDetailUseCase,
      SaveVoucherUseCase saveVoucherUseCase) {
    return new VoucherDetailViewModel(savedStateHandle, userPref, errorUtils, getVoucherDetailUseCase, saveVoucherUseCase);
  }
}
