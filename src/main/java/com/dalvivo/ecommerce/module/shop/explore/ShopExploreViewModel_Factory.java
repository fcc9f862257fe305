/*
 * Builds ShopExploreViewModel instances for Dagger. The factory holds one provider per constructor
 * argument, and each get() call asks every provider for a value and passes them, in constructor
 * order, to newInstance. The component uses create to wire the providers. newInstance can also be
 * called directly with ready values, without going through providers. Nothing is cached, so each
 * get() returns a new view model.
 */
package com.dalvivo.ecommerce.module.shop.explore;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.shop.GetShopExploreOverviewProductsUseCase;
import com.dalvivo.ecommerce.usecase.shop.GetShopExploreSuggestProductsUseCase;
import com.dalvivo.ecommerce.usecase.shop.GetShopExploreVouchersUseCase;
import com.dalvivo.ecommerce.usecase.voucher.SaveVoucherUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopExploreViewModel_Factory implements Factory<ShopExploreViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  /**
   * Each use case comes from its own provider, so whether it is shared or fresh is decided by its
   * binding, not by this factory.
   */
  private final Provider<GetShopExploreVouchersUseCase> getShopExploreVouchersUseCaseProvider;

  private final Provider<GetShopExploreOverviewProductsUseCase> getShopExploreOverviewProductsUseCaseProvider;

  private final Provider<GetShopExploreSuggestProductsUseCase> getShopExploreSuggestProductsUseCaseProvider;

  private final Provider<SaveVoucherUseCase> saveVoucherUseCaseProvider;

  /**
   * Stores the seven providers without calling them, in the same argument order as create and
   * newInstance.
   */
  public ShopExploreViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopExploreVouchersUseCase> getShopExploreVouchersUseCaseProvider,
      Provider<GetShopExploreOverviewProductsUseCase> getShopExploreOverviewProductsUseCaseProvider,
      Provider<GetShopExploreSuggestProductsUseCase> getShopExploreSuggestProductsUseCaseProvider,
      Provider<SaveVoucherUseCase> saveVoucherUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getShopExploreVouchersUseCaseProvider = getShopExploreVouchersUseCaseProvider;
    this.getShopExploreOverviewProductsUseCaseProvider = getShopExploreOverviewProductsUseCaseProvider;
    this.getShopExploreSuggestProductsUseCaseProvider = getShopExploreSuggestProductsUseCaseProvider;
    this.saveVoucherUseCaseProvider = saveVoucherUseCaseProvider;
  }

  @Override
  public ShopExploreViewModel get() {
    // Every provider is queried on each call. If any provider throws, the call is aborted and no
    // view model is built.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getShopExploreVouchersUseCaseProvider.get(), getShopExploreOverviewProductsUseCaseProvider.get(), getShopExploreSuggestProductsUseCaseProvider.get(), saveVoucherUseCaseProvider.get());
  }

  /**
   * Only stores the providers, and nothing is fetched until get() runs, so a provider may be lazy
   * or scoped without this factory noticing.
   */
  public static ShopExploreViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopExploreVouchersUseCase> getShopExploreVouchersUseCaseProvider,
      Provider<GetShopExploreOverviewProductsUseCase> getShopExploreOverviewProductsUseCaseProvider,
      Provider<GetShopExploreSuggestProductsUseCase> getShopExploreSuggestProductsUseCaseProvider,
      Provider<SaveVoucherUseCase> saveVoucherUseCaseProvider) {
    return new ShopExploreViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getShopExploreVouchersUseCaseProvider, getShopExploreOverviewProductsUseCaseProvider, getShopExploreSuggestProductsUseCaseProvider, saveVoucherUseCaseProvider);
  }

  /**
   * Constructs directly from the given values with no null checks here. Argument order must match
   * the ShopExploreViewModel constructor, so adding a dependency means changing the fields, the
   * constructor, get, create and this method together.
   */
  public static ShopExploreViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils,
      GetShopExploreVouchersUseCase getShopExploreVouchersUseCase,
      GetShopExploreOverviewProductsUseCase getShopExploreOverviewProductsUseCase,
      GetShopExploreSuggestProductsUseCase getShopExploreSuggestProductsUseCase,
      SaveVoucherUseCase saveVoucherUseCase) {
    return new ShopExploreViewModel(savedStateHandle, userPref, errorUtils, getShopExploreVouchersUseCase, getShopExploreOverviewProductsUseCase, getShopExploreSuggestProductsUseCase, saveVoucherUseCase);
  }
}
