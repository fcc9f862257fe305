/*
 * Builds ShopCategoryViewModel instances from four providers captured at construction. Each get
 * call asks every provider for a value, in the same order as the ViewModel constructor's
 * parameters, and hands them to newInstance. newInstance is the only place here that calls the
 * ViewModel constructor. A change to that constructor must therefore be mirrored in the fields,
 * the constructor, create, get and newInstance.
 */
package com.dalvivo.ecommerce.module.shop.category;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.shop.GetShopCategoryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopCategoryViewModel_Factory implements Factory<ShopCategoryViewModel> {
  /**
   * Providers are stored rather than values, so each get can ask every provider again.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetShopCategoryUseCase> getShopCategoriesUseCaseProvider;

  public ShopCategoryViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopCategoryUseCase> getShopCategoriesUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getShopCategoriesUseCaseProvider = getShopCategoriesUseCaseProvider;
  }

  @Override
  public ShopCategoryViewModel get() {
    // Each call creates a new ViewModel. A dependency is shared between ViewModels only if its
    // provider returns the same object each time.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getShopCategoriesUseCaseProvider.get());
  }

  /**
   * Static shortcut that gives the same result as the public constructor and takes the providers
   * in the same order.
   */
  public static ShopCategoryViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopCategoryUseCase> getShopCategoriesUseCaseProvider) {
    return new ShopCategoryViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getShopCategoriesUseCaseProvider);
  }

  /**
   * Arguments pass straight through, so their order must match the ShopCategoryViewModel
   * constructor exactly.
   */
  public static ShopCategoryViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils, GetShopCategoryUseCase getShopCategoriesUseCase) {
    return new ShopCategoryViewModel(savedStateHandle, userPref, errorUtils, getShopCategoriesUseCase);
  }
}
