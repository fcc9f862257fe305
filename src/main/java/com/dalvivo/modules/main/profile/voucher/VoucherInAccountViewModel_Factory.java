/*
 * Builds VoucherInAccountViewModel instances for dependency injection. The five providers are
 * stored by the constructor or by create. Each get() call queries all of them and passes the
 * results to newInstance, which calls the view model constructor in matching order. Only the
 * providers are kept as state, so each get() call produces a fresh view model.
 */
package com.dalvivo.modules.main.profile.voucher;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.voucher.GetUserVoucherAllBudgetUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoucherInAccountViewModel_Factory implements Factory<VoucherInAccountViewModel> {
  /**
   * The field order mirrors the VoucherInAccountViewModel constructor parameters: saved state,
   * user prefs, error utils, the cart-count use case, then the budget use case.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  private final Provider<GetUserVoucherAllBudgetUseCase> getUserVoucherAllBudgetUseCaseProvider;

  public VoucherInAccountViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetUserVoucherAllBudgetUseCase> getUserVoucherAllBudgetUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
    this.getUserVoucherAllBudgetUseCaseProvider = getUserVoucherAllBudgetUseCaseProvider;
  }

  /**
   * Calls every provider exactly once per invocation and keeps nothing, so each call returns a new
   * view model. Whether the dependencies themselves are shared depends on how their bindings are
   * scoped.
   */
  @Override
  public VoucherInAccountViewModel get() {
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getCartCountUseCaseProvider.get(), getUserVoucherAllBudgetUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor; it takes the same five providers in the same order and
   * only stores them.
   */
  public static VoucherInAccountViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetUserVoucherAllBudgetUseCase> getUserVoucherAllBudgetUseCaseProvider) {
    return new VoucherInAccountViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getCartCountUseCaseProvider, getUserVoucherAllBudgetUseCaseProvider);
  }

  /**
   * Builds the view model from already-resolved values. The argument order must match the
   * VoucherInAccountViewModel constructor, with getCartCountUseCase coming before
   * getUserVoucherAllBudgetUseCase.
   */
  public static VoucherInAccountViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils, GetCartCountUseCase getCartCountUseCase,
      GetUserVoucherAllBudgetUseCase getUserVoucherAllBudgetUseCase) {
    return new VoucherInAccountViewModel(savedStateHandle, userPref, errorUtils, getCartCountUseCase, getUserVoucherAllBudgetUseCase);
  }
}
