/*
 * Builds ShippingInfoOrderViewModel instances from four dependencies. The factory holds one
 * Provider per constructor argument. get() pulls a value from each provider in constructor order
 * and passes them to newInstance, which calls the constructor. create wraps four providers in a
 * new factory, and newInstance lets callers that already hold the values skip the providers.
 */
package com.dalvivo.seller.module.order.shipping;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.order.GetOrderDetailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "deprecation"
})
public final class ShippingInfoOrderViewModel_Factory implements Factory<ShippingInfoOrderViewModel> {
  // Providers are kept rather than values, so each get() resolves its dependencies again.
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
    // Java evaluates the four get() calls left to right before construction. If one throws, the
    // later providers are not asked and no view model is made.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), userPrefProvider.get(), getOrderDetailUseCaseProvider.get());
  }

  public static ShippingInfoOrderViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider) {
    return new ShippingInfoOrderViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, userPrefProvider, getOrderDetailUseCaseProvider);
  }

  // Takes values that are already resolved, so it needs no providers. Both get() and direct
  // callers reach the constructor through here.
  public static ShippingInfoOrderViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, UserPref userPref, GetOrderDetailUseCase getOrderDetailUseCase) {
    return new ShippingInfoOrderViewModel(savedStateHandle, errorUtils, userPref, getOrderDetailUseCase);
  }
}
