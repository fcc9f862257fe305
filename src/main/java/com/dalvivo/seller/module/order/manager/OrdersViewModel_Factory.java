/*
 * Builds OrdersViewModel instances for Dagger from three providers: a saved-state handle, error
 * utilities and the filtered order list use case. create and the constructor only store the
 * providers. get resolves all three and passes them to newInstance, the one place that calls the
 * view model constructor, whose parameter order it must follow.
 */
package com.dalvivo.seller.module.order.manager;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.order.GetListOrderWithFilterUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrdersViewModel_Factory implements Factory<OrdersViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetListOrderWithFilterUseCase> getListOrderWithFilterUseCaseProvider;

  public OrdersViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetListOrderWithFilterUseCase> getListOrderWithFilterUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getListOrderWithFilterUseCaseProvider = getListOrderWithFilterUseCaseProvider;
  }

  @Override
  public OrdersViewModel get() {
    // Each get yields a new view model and queries every provider again. A provider that throws
    // stops construction.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), getListOrderWithFilterUseCaseProvider.get());
  }

  public static OrdersViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetListOrderWithFilterUseCase> getListOrderWithFilterUseCaseProvider) {
    return new OrdersViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, getListOrderWithFilterUseCaseProvider);
  }

  /**
   * Can be called directly with concrete values, bypassing providers, and performs no null checks.
   */
  public static OrdersViewModel newInstance(SavedStateHandle savedStateHandle, ErrorUtils errorUtils,
      GetListOrderWithFilterUseCase getListOrderWithFilterUseCase) {
    return new OrdersViewModel(savedStateHandle, errorUtils, getListOrderWithFilterUseCase);
  }
}
