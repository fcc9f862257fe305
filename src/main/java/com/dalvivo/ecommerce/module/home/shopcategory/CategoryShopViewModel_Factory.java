/*
 * Builds CategoryShopViewModel instances for Dagger from four providers held since construction.
 * get() pulls one value from each provider on every call and passes them, in constructor order, to
 * newInstance. create is the static way to wire the providers, and newInstance builds the view
 * model from values the caller already has, with no provider involved.
 */
package com.dalvivo.ecommerce.module.home.shopcategory;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryShopViewModel_Factory implements Factory<CategoryShopViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  public CategoryShopViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
  }

  /**
   * Every call makes a new view model; whether its dependencies are new or shared depends on how
   * each provider is scoped, and if any provider's get throws, no view model is built.
   */
  @Override
  public CategoryShopViewModel get() {
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getCartCountUseCaseProvider.get());
  }

  public static CategoryShopViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider) {
    return new CategoryShopViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getCartCountUseCaseProvider);
  }

  /**
   * Arguments go to the constructor in the same positions: saved state, user pref, error utils,
   * cart count use case.
   */
  public static CategoryShopViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils, GetCartCountUseCase getCartCountUseCase) {
    return new CategoryShopViewModel(savedStateHandle, userPref, errorUtils, getCartCountUseCase);
  }
}
