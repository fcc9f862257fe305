/*
 * Builds ShopVoucherViewModel instances for dependency injection. The six providers given to the
 * constructor or to create are stored unchanged. Each get() call asks every provider for a value
 * and hands the results to newInstance, which calls the view model constructor with them in the
 * same fixed order. The providers are the only state this class keeps, and nothing produced by
 * get() is cached. Each call therefore yields a new view model object.
 */
package com.dalvivo.modules.main.profile.shop.voucher;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.shop.GetShopExploreVouchersV2UseCase;
import com.dalvivo.ecommerce.usecase.voucher.SaveVoucherUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopVoucherViewModel_Factory implements Factory<ShopVoucherViewModel> {
  /**
   * The order of these six provider fields matches the parameter order of the ShopVoucherViewModel
   * constructor. get() and newInstance both rely on that order when passing values along.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetShopExploreVouchersV2UseCase> getShopExploreVouchersV2UseCaseProvider;

  private final Provider<SaveVoucherUseCase> saveVoucherUseCaseProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  public ShopVoucherViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopExploreVouchersV2UseCase> getShopExploreVouchersV2UseCaseProvider,
      Provider<SaveVoucherUseCase> saveVoucherUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getShopExploreVouchersV2UseCaseProvider = getShopExploreVouchersV2UseCaseProvider;
    this.saveVoucherUseCaseProvider = saveVoucherUseCaseProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
  }

  /**
   * Queries all six providers once per call, in field order, and caches nothing here. Two calls
   * give two distinct view models. Whether they share dependency objects depends only on how each
   * provider's binding is scoped.
   */
  @Override
  public ShopVoucherViewModel get() {
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getShopExploreVouchersV2UseCaseProvider.get(), saveVoucherUseCaseProvider.get(), getCartCountUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor; it takes the same six providers in the same order and
   * only stores them.
   */
  public static ShopVoucherViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopExploreVouchersV2UseCase> getShopExploreVouchersV2UseCaseProvider,
      Provider<SaveVoucherUseCase> saveVoucherUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider) {
    return new ShopVoucherViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getShopExploreVouchersV2UseCaseProvider, saveVoucherUseCaseProvider, getCartCountUseCaseProvider);
  }

  /**
   * Builds the view model from values that are already resolved, with no providers involved. The
   * arguments are passed straight through in the order the ShopVoucherViewModel constructor
   * declares them.
   */
  public static ShopVoucherViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils,
      GetShopExploreVouchersV2UseCase getShopExploreVouchersV2UseCase,
      SaveVoucherUseCase saveVoucherUseCase, GetCartCountUseCase getCartCountUseCase) {
    return new ShopVoucherViewModel(savedStateHandle, userPref, errorUtils, getShopExploreVouchersV2UseCase, saveVoucherUseCase, getCartCountUseCase);
  }
}
