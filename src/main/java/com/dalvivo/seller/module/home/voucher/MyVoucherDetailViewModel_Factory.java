/*
 * Builds MyVoucherDetailViewModel from four providers: a SavedStateHandle, the user preferences,
 * an error helper and the voucher-detail use case. The constructor and create only store the
 * providers. get resolves them and passes the values to newInstance, which calls the view model's
 * constructor.
 */
package com.dalvivo.seller.module.home.voucher;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.shop.GetMyVoucherDetailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyVoucherDetailViewModel_Factory implements Factory<MyVoucherDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetMyVoucherDetailUseCase> getVoucherDetailUseCaseProvider;

  public MyVoucherDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetMyVoucherDetailUseCase> getVoucherDetailUseCaseProvider) {
    // Only stores the providers; nothing is resolved until get runs.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getVoucherDetailUseCaseProvider = getVoucherDetailUseCaseProvider;
  }

  @Override
  public MyVoucherDetailViewModel get() {
    // Resolves all four providers on every call, so each get returns a new view model instance.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getVoucherDetailUseCaseProvider.get());
  }

  public static MyVoucherDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetMyVoucherDetailUseCase> getVoucherDetailUseCaseProvider) {
    // Returns a new factory on each call; the providers are not resolved yet.
    return new MyVoucherDetailViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getVoucherDetailUseCaseProvider);
  }

  /**
   * The parameter order must match the view model's constructor, so a change there means updating
   * this method, get, create and the constructor together.
   */
  public static MyVoucherDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils, GetMyVoucherDetailUseCase getVoucherDetailUseCase) {
    return new MyVoucherDetailViewModel(savedStateHandle, userPref, errorUtils, getVoucherDetailUseCase);
  }
}
