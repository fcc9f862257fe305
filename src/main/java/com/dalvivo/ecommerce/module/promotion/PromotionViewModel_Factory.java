/*
 * Builds PromotionViewModel instances for Dagger from five providers, one per constructor
 * argument. create() only wraps the providers and resolves none of them. get() asks each provider
 * once at call time and passes the values to newInstance, which calls the constructor. Whether two
 * view models share a dependency depends on how the supplied providers are scoped, not on this
 * class.
 */
package com.dalvivo.ecommerce.module.promotion;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.voucher.SaveVoucherUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromotionViewModel_Factory implements Factory<PromotionViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<SaveVoucherUseCase> saveVoucherUseCaseProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  public PromotionViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<SaveVoucherUseCase> saveVoucherUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.saveVoucherUseCaseProvider = saveVoucherUseCaseProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
  }

  /**
   * The arguments go in the same order as the PromotionViewModel constructor: saved state handle,
   * user pref, error utils, save-voucher use case, then cart-count use case. Changing the
   * constructor signature means changing this call and newInstance together.
   */
  @Override
  public PromotionViewModel get() {
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), saveVoucherUseCaseProvider.get(), getCartCountUseCaseProvider.get());
  }

  /**
   * This static entry point stores the providers as given and does not call any of them yet.
   */
  public static PromotionViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<SaveVoucherUseCase> saveVoucherUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider) {
    return new PromotionViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, saveVoucherUseCaseProvider, getCartCountUseCaseProvider);
  }

  /**
   * Builds the view model straight from dependencies that are already resolved, with no providers
   * involved. get() uses it after resolving each provider.
   */
  public static PromotionViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils, SaveVoucherUseCase saveVoucherUseCase,
      GetCartCountUseCase getCartCountUseCase) {
    return new PromotionViewModel(savedStateHandle, userPref, errorUtils, saveVoucherUseCase, getCartCountUseCase);
  }
}
