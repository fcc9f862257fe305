/*
 * Builds AddVoucherViewModel instances for the dependency graph from seven providers. create wraps
 * the providers in a factory. Each get() pulls one value from every provider and passes them to
 * newInstance. newInstance calls the constructor in this order: saved state handle, user
 * preference, error utilities, all-budget user voucher use case, cart count use case, system
 * voucher use case, shop voucher use case. Callers that already hold the dependencies can call
 * newInstance directly and bypass the providers.
 */
package com.dalvivo.ecommerce.module.voucher.add_voucher;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.voucher.GetShopVoucherUseCase;
import com.dalvivo.ecommerce.usecase.voucher.GetSystemVoucherUseCase;
import com.dalvivo.ecommerce.usecase.voucher.GetUserVoucherAllBudgetUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddVoucherViewModel_Factory implements Factory<AddVoucherViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetUserVoucherAllBudgetUseCase> getUserVoucherAllBudgetUseCaseProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  private final Provider<GetSystemVoucherUseCase> getSystemVoucherUseCaseProvider;

  /**
   * Every provider field is final and set once in the constructor, so a factory always uses the
   * same set of providers.
   */
  private final Provider<GetShopVoucherUseCase> getShopVoucherUseCaseProvider;

  public AddVoucherViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetUserVoucherAllBudgetUseCase> getUserVoucherAllBudgetUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetSystemVoucherUseCase> getSystemVoucherUseCaseProvider,
      Provider<GetShopVoucherUseCase> getShopVoucherUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getUserVoucherAllBudgetUseCaseProvider = getUserVoucherAllBudgetUseCaseProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
    this.getSystemVoucherUseCaseProvider = getSystemVoucherUseCaseProvider;
    this.getShopVoucherUseCaseProvider = getShopVoucherUseCaseProvider;
  }

  @Override
  public AddVoucherViewModel get() {
    // Builds a separate view model on each call, with no caching. Every provider is queried once
    // per call, in constructor order.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getUserVoucherAllBudgetUseCaseProvider.get(), getCartCountUseCaseProvider.get(), getSystemVoucherUseCaseProvider.get(), getShopVoucherUseCaseProvider.get());
  }

  /**
   * Stores the providers without null checks, so a null provider surfaces only as a
   * NullPointerException in a later get().
   */
  public static AddVoucherViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetUserVoucherAllBudgetUseCase> getUserVoucherAllBudgetUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetSystemVoucherUseCase> getSystemVoucherUseCaseProvider,
      Provider<GetShopVoucherUseCase> getShopVoucherUseCaseProvider) {
    return new AddVoucherViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getUserVoucherAllBudgetUseCaseProvider, getCartCountUseCaseProvider, getSystemVoucherUseCaseProvider, getShopVoucherUseCaseProvider);
  }

  /**
   * The seven parameter types are all distinct, so out-of-order arguments fail to compile instead
   * of wiring the wrong use case. Adding a constructor parameter means updating this method,
   * get(), and both factory constructors together.
   */
  public static AddVoucherViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils,
      GetUserVoucherAllBudgetUseCase getUserVoucherAllBudgetUseCase,
      GetCartCountUseCase getCartCountUseCase, GetSystemVoucherUseCase getSystemVoucherUseCase,
      GetShopVoucherUseCase getShopVoucherUseCase) {
    return new AddVoucherViewModel(savedStateHandle, userPref, errorUtils, getUserVoucherAllBudgetUseCase, getCartCountUseCase, getSystemVoucherUseCase, getShopVoucherUseCase);
  }
}
