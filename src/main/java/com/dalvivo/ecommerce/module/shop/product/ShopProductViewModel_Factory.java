/*
 * Builds ShopProductViewModel instances from four providers. The constructor and create only store
 * the providers. get() pulls a value from each one and hands them to newInstance, which calls the
 * view model constructor, so no dependency is resolved until get() runs.
 */
package com.dalvivo.ecommerce.module.shop.product;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.shop.GetShopProductUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopProductViewModel_Factory implements Factory<ShopProductViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetShopProductUseCase> getShopProductUseCaseProvider;

  public ShopProductViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopProductUseCase> getShopProductUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getShopProductUseCaseProvider = getShopProductUseCaseProvider;
  }

  @Override
  public ShopProductViewModel get() {
    // Each call creates a fresh view model. The providers are queried in constructor order, and a
    // provider that throws stops construction before the view model exists.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getShopProductUseCaseProvider.get());
  }

  public static ShopProductViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopProductUseCase> getShopProductUseCaseProvider) {
    return new ShopProductViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getShopProductUseCaseProvider);
  }

  /**
   * Static so a view model can be built from ready values without providers; the argument order
   * must match the ShopProductViewModel constructor.
   */
  public static ShopProductViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils, GetShopProductUseCase getShopProductUseCase) {
    return new ShopProductViewModel(savedStateHandle, userPref, errorUtils, getShopProductUseCase);
  }
}
