/*
 * Builds ShippingInfoViewModel instances as a Dagger Factory from four providers: saved state,
 * error helper, user preferences and the order detail use case. The providers are stored once.
 * Each get resolves all four and passes them through newInstance to the view model constructor, so
 * each call gives a new view model.
 */
package com.dalvivo.seller.module.address.pickup;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.order.GetOrderDetailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingInfoViewModel_Factory implements Factory<ShippingInfoViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider;

  public ShippingInfoViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.userPrefProvider = userPrefProvider;
    this.getOrderDetailUseCaseProvider = getOrderDetailUseCaseProvider;
  }

  @Override
  public ShippingInfoViewModel get() {
    // Calls get on each provider once per invocation, in constructor parameter order.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), userPrefProvider.get(), getOrderDetailUseCaseProvider.get());
  }

  public static ShippingInfoViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider) {
    // Returns a new factory each time and keeps no cache.
    return new ShippingInfoViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, userPrefProvider, getOrderDetailUseCaseProvider);
  }

  public static ShippingInfoViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, UserPref userPref, GetOrderDetailUseCase getOrderDetailUseCase) {
    // Direct construction path for callers that already hold the four dependencies.
    return new ShippingInfoViewModel(savedStateHandle, errorUtils, userPref, getOrderDetailUseCase);
  }
}
