/*
 * Builds BestPriceManagerViewModel instances for Dagger through constructor injection. The
 * constructor stores four providers. Each get call takes one value from every provider, in
 * constructor parameter order, and hands them to newInstance, so each call yields a new view
 * model. create is the static way to obtain the factory. newInstance builds a view model from
 * arguments the caller supplies itself.
 */
package com.dalvivo.ecommerce.module.bestprice;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BestPriceManagerViewModel_Factory implements Factory<BestPriceManagerViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  public BestPriceManagerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
  }

  @Override
  public BestPriceManagerViewModel get() {
    // Arguments are evaluated left to right, so savedStateHandleProvider is called first and
    // getCartCountUseCaseProvider last. If a provider throws, the later providers are not called
    // and no view model is built.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getCartCountUseCaseProvider.get());
  }

  public static BestPriceManagerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider) {
    return new BestPriceManagerViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getCartCountUseCaseProvider);
  }

  public static BestPriceManagerViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils, GetCartCountUseCase getCartCountUseCase) {
    return new BestPriceManagerViewModel(savedStateHandle, userPref, errorUtils, getCartCountUseCase);
  }
}
