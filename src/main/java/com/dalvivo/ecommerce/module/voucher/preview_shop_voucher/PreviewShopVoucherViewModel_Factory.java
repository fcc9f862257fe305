/*
 * Builds PreviewShopVoucherViewModel instances for Dagger from five providers, with AppResources
 * second, after the saved-state handle. Each get() call pulls one value from every provider and
 * passes them to newInstance in constructor order. The static create method wraps providers in a
 * reusable factory, and newInstance builds the view model directly when the caller already holds
 * the dependencies. Nothing is cached here, so every get() returns a new view model.
 */
package com.dalvivo.ecommerce.module.voucher.preview_shop_voucher;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.utils.AppResources;
import com.dalvivo.ecommerce.usecase.cart.GetShopVouchersUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreviewShopVoucherViewModel_Factory implements Factory<PreviewShopVoucherViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetShopVouchersUseCase> getShopVouchersUseCaseProvider;

  public PreviewShopVoucherViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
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
  public PreviewShopVoucherViewModel get() {
    // The argument order must match the PreviewShopVoucherViewModel constructor, which takes
    // AppResources before UserPref. If any provider throws, construction stops before a view model
    // exists.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getShopVouchersUseCaseProvider.get());
  }

  public static PreviewShopVoucherViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopVouchersUseCase> getShopVouchersUseCaseProvider) {
    return new PreviewShopVoucherViewModel_Factory(savedStateHandleProvider, appResourcesProvider, userPrefProvider, errorUtilsProvider, getShopVouchersUseCaseProvider);
  }

  /**
   * Used when the caller already holds every dependency. If the view model's constructor changes,
   * this signature and get() must change together.
   */
  public static PreviewShopVoucherViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, UserPref userPref, ErrorUtils errorUtils,
      GetShopVouchersUseCase getShopVouchersUseCase) {
    return new PreviewShopVoucherViewModel(savedStateHandle, appResources, userPref, errorUtils, getShopVouchersUseCase);
  }
}
