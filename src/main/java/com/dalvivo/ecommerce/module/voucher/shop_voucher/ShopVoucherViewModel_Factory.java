/*
 * Builds ShopVoucherViewModel instances for Dagger. The constructor keeps one Provider per
 * dependency. get() pulls a value from each provider and passes them to newInstance, which calls
 * the view model's constructor. create() is the static entry point that wraps the component's
 * providers. newInstance also serves callers that already hold every dependency.
 */
package com.dalvivo.ecommerce.module.voucher.shop_voucher;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.utils.AppResources;
import com.dalvivo.ecommerce.usecase.cart.GetShopVouchersUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopVoucherViewModel_Factory implements Factory<ShopVoucherViewModel> {
  /**
   * Providers are stored instead of values, so each get() resolves its dependencies again. Whether
   * that yields the same objects depends on how the component scopes them.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetShopVouchersUseCase> getShopVouchersUseCaseProvider;

  public ShopVoucherViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopVouchersUseCase> getShopVouchersUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getShopVouchersUseCaseProvider = getShopVouchersUseCaseProvider;
  }

  @Override
  public ShopVoucherViewModel get() {
    // Arguments go in the constructor's order: savedStateHandle, appResources, userPref,
    // errorUtils, then the use case. Every call builds a new ShopVoucherViewModel.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getShopVouchersUseCaseProvider.get());
  }

  public static ShopVoucherViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopVouchersUseCase> getShopVouchersUseCaseProvider) {
    return new ShopVoucherViewModel_Factory(savedStateHandleProvider, appResourcesProvider, userPrefProvider, errorUtilsProvider, getShopVouchersUseCaseProvider);
  }

  /**
   * Plain constructor call with no provider lookups. Changing ShopVoucherViewModel's constructor
   * signature requires changing this method and get() to match.
   */
  public static ShopVoucherViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, UserPref userPref, ErrorUtils errorUtils,
      GetShopVouchersUseCase getShopVouchersUseCase) {
    return new ShopVoucherViewModel(savedStateHandle, appResources, userPref, errorUtils, getShopVouchersUseCase);
  }
}
