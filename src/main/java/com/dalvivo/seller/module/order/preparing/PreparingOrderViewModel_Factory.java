/*
 * Builds PreparingOrderViewModel instances from four providers: saved state, error handling, the
 * order-preparation use case and the default-pickup-address use case. The constructor and create
 * only store the providers. get asks each provider for a value and passes the results to
 * newInstance, which calls the view model constructor directly. Callers that already hold the four
 * dependencies can therefore use newInstance without going through providers.
 */
package com.dalvivo.seller.module.order.preparing;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.address.GetAddressPickupDefaultUseCase;
import com.dalvivo.seller.usecase.order.PrepareOrderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreparingOrderViewModel_Factory implements Factory<PreparingOrderViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<PrepareOrderUseCase> prepareOrderUseCaseProvider;

  private final Provider<GetAddressPickupDefaultUseCase> getAddressPickupDefaultUseCaseProvider;

  public PreparingOrderViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<PrepareOrderUseCase> prepareOrderUseCaseProvider,
      Provider<GetAddressPickupDefaultUseCase> getAddressPickupDefaultUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.prepareOrderUseCaseProvider = prepareOrderUseCaseProvider;
    this.getAddressPickupDefaultUseCaseProvider = getAddressPickupDefaultUseCaseProvider;
  }

  @Override
  public PreparingOrderViewModel get() {
    // Each of the four providers is asked once per call, so repeated calls share a dependency only
    // if that provider is scoped to return the same object. The argument order here must match
    // newInstance and the view model constructor.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), prepareOrderUseCaseProvider.get(), getAddressPickupDefaultUseCaseProvider.get());
  }

  public static PreparingOrderViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<PrepareOrderUseCase> prepareOrderUseCaseProvider,
      Provider<GetAddressPickupDefaultUseCase> getAddressPickupDefaultUseCaseProvider) {
    return new PreparingOrderViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, prepareOrderUseCaseProvider, getAddressPickupDefaultUseCaseProvider);
  }

  /**
   * Passes its arguments unchanged and in the same order to the constructor, with no null checks
   * of its own.
   */
  public static PreparingOrderViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, PrepareOrderUseCase prepareOrderUseCase,
      GetAddressPickupDefaultUseCase getAddressPickupDefaultUseCase) {
    return new PreparingOrderViewModel(savedStateHandle, errorUtils, prepareOrderUseCase, getAddressPickupDefaultUseCase);
  }
}
