/*
 * Builds PickUpAddressViewModel instances from three providers: saved state, error handling and
 * the use case that lists valid pickup addresses for an order. The constructor and the static
 * create method both just store the providers. get asks each provider for a value and passes the
 * results to newInstance, which calls the view model constructor directly, so callers that already
 * hold the three dependencies can skip the providers.
 */
package com.dalvivo.seller.module.order.pickup;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.address.GetListAddressPickupValidByOrderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickUpAddressViewModel_Factory implements Factory<PickUpAddressViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetListAddressPickupValidByOrderUseCase> getListAddressPickupValidByOrderUseCaseProvider;

  public PickUpAddressViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetListAddressPickupValidByOrderUseCase> getListAddressPickupValidByOrderUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getListAddressPickupValidByOrderUseCaseProvider = getListAddressPickupValidByOrderUseCaseProvider;
  }

  @Override
  public PickUpAddressViewModel get() {
    // Each provider is asked once per call, so whether two view models share a dependency depends
    // on that provider's scoping. The argument order must match newInstance and the view model
    // constructor.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), getListAddressPickupValidByOrderUseCaseProvider.get());
  }

  public static PickUpAddressViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetListAddressPickupValidByOrderUseCase> getListAddressPickupValidByOrderUseCaseProvider) {
    return new PickUpAddressViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, getListAddressPickupValidByOrderUseCaseProvider);
  }

  /**
   * Performs no null checks of its own; the arguments go straight to the constructor in the same
   * order.
   */
  public static PickUpAddressViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, GetListAddressPickupValidByOrderUseCase getListAddressPickupValidByOrderUseCase) {
    return new PickUpAddressViewModel(savedStateHandle, errorUtils, getListAddressPickupValidByOrderUseCase);
  }
}
