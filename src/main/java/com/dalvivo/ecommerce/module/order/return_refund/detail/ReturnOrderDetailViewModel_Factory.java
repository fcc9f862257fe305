/*
 * Builds ReturnOrderDetailViewModel instances by constructor injection from five providers held
 * since construction. get() pulls one value from each provider and passes them to newInstance,
 * which calls the constructor. create() is the static entry point that wraps a set of providers in
 * a new factory. Nothing is injected after construction here, so every dependency this view model
 * receives comes in through its constructor.
 */
package com.dalvivo.ecommerce.module.order.return_refund.detail;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.order.CancelReturnOrderUseCase;
import com.dalvivo.ecommerce.usecase.order.GetOrderDetailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ReturnOrderDetailViewModel_Factory implements Factory<ReturnOrderDetailViewModel> {
  // Supplies the saved-state handle that goes first into the constructor.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider;

  // Supplies the cancel use case; with the order-detail use case it is one of the two order
  // operations the view model receives.
  private final Provider<CancelReturnOrderUseCase> cancelReturnOrderUseCaseProvider;

  public ReturnOrderDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider,
      Provider<CancelReturnOrderUseCase> cancelReturnOrderUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getOrderDetailUseCaseProvider = getOrderDetailUseCaseProvider;
    this.cancelReturnOrderUseCaseProvider = cancelReturnOrderUseCaseProvider;
  }

  // Each call asks every provider again and returns a new view model, so nothing is cached between
  // calls.
  @Override
  public ReturnOrderDetailViewModel get() {
    // Arguments are passed in constructor order; adding or reordering a constructor parameter
    // means updating this call, create and newInstance together.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getOrderDetailUseCaseProvider.get(), cancelReturnOrderUseCaseProvider.get());
  }

  // Takes providers rather than values, so each dependency is resolved only when get() runs.
  public static ReturnOrderDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider,
      Provider<CancelReturnOrderUseCase> cancelReturnOrderUseCaseProvider) {
    return new ReturnOrderDetailViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getOrderDetailUseCaseProvider, cancelReturnOrderUseCaseProvider);
  }

  // Static so a caller can construct the view model from already-resolved values and bypass the
  // providers entirely.
  public static ReturnOrderDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils, GetOrderDetailUseCase getOrderDetailUseCase,
      CancelReturnOrderUseCase cancelReturnOrderUseCase) {
    return new ReturnOrderDetailViewModel(savedStateHandle, userPref, errorUtils, getOrderDetailUseCase, cancelReturnOrderUseCase);
  }
}
