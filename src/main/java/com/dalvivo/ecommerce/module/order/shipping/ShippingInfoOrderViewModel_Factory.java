/*
 * Builds ShippingInfoOrderViewModel instances from four providers held since construction. Each
 * get call resolves every provider again and passes the results, in the constructor's parameter
 * order, to newInstance, which calls the view model's constructor. The static create only wraps
 * the same providers in a new factory.
 */
package com.dalvivo.ecommerce.module.order.shipping;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.order.GetOrderDetailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingInfoOrderViewModel_Factory implements Factory<ShippingInfoOrderViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider;

  public ShippingInfoOrderViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.userPrefProvider = userPrefProvider;
    this.getOrderDetailUseCaseProvider = getOrderDetailUseCaseProvider;
  }

  @Override
  public ShippingInfoOrderViewModel get() {
    // Providers are read on every call rather than cached, so whether two view models share a
    // dependency depends on each provider's own scoping.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), userPrefProvider.get(), getOrderDetailUseCaseProvider.get());
  }

  public static ShippingInfoOrderViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<UserPref> userPrefProvider,
      Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider) {
    return new ShippingInfoOrderViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, userPrefProvider, getOrderDetailUseCaseProvider);
  }

  /**
   * Static entry point that bypasses providers, for callers that already hold all four
   * dependencies and want the view model built directly.
   */
  public static ShippingInfoOrderViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, UserPref userPref, GetOrderDetailUseCase getOrderDetailUseCase) {
    return new ShippingInfoOrderViewModel(savedStateHandle, errorUtils, userPref, getOrderDetailUseCase);
  }
}
