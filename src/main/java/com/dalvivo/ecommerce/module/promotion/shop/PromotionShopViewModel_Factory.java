/*
 * Builds PromotionShopViewModel instances for Dagger from five providers, one per constructor
 * argument. create() only stores the providers and resolves none of them. get() asks each provider
 * once at call time and hands the values to newInstance, which calls the constructor. Whether
 * separate view models share a dependency depends on how the supplied providers are scoped, not on
 * this class.
 */
package com.dalvivo.ecommerce.module.promotion.shop;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.voucher.GetPromotionShopUseCase;
import com.dalvivo.ecommerce.usecase.voucher.SaveVoucherUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromotionShopViewModel_Factory implements Factory<PromotionShopViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<SaveVoucherUseCase> saveVoucherUseCaseProvider;

  private final Provider<GetPromotionShopUseCase> getPromotionShopUseCaseProvider;

  public PromotionShopViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<SaveVoucherUseCase> saveVoucherUseCaseProvider,
      Provider<GetPromotionShopUseCase> getPromotionShopUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.saveVoucherUseCaseProvider = saveVoucherUseCaseProvider;
    this.getPromotionShopUseCaseProvider = getPromotionShopUseCaseProvider;
  }

  /**
   * The arguments go in the same order as the PromotionShopViewModel constructor: saved state
   * handle, user pref, error utils, save-voucher use case, then promotion-shop use case. Changing
   * the constructor signature means changing this call and newInstance together.
   */
  @Override
  public PromotionShopViewModel get() {
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), saveVoucherUseCaseProvider.get(), getPromotionShopUseCaseProvider.get());
  }

  /**
   * This static entry point stores the providers as given and does not call any of them yet.
   */
  public static PromotionShopViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<SaveVoucherUseCase> saveVoucherUseCaseProvider,
      Provider<GetPromotionShopUseCase> getPromotionShopUseCaseProvider) {
    return new PromotionShopViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, saveVoucherUseCaseProvider, getPromotionShopUseCaseProvider);
  }

  /**
   * Builds the view model straight from dependencies that are already resolved, with no providers
   * involved. get() uses it after resolving each provider.
   */
  public static PromotionShopViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils, SaveVoucherUseCase saveVoucherUseCase,
      GetPromotionShopUseCase getPromotionShopUseCase) {
    return new PromotionShopViewModel(savedStateHandle, userPref, errorUtils, saveVoucherUseCase, getPromotionShopUseCase);
  }
}
