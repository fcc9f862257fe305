/*
 * Builds AddAddressViewModel instances as a Dagger Factory from six dependency providers. The
 * constructor, or the static create, only stores the providers. Each get call then asks every
 * provider for a value and passes the six values to newInstance, which calls the view model
 * constructor. Providers are read again on every get, so whether two view models share a
 * dependency depends on how each provider is scoped.
 */
package com.dalvivo.seller.module.address.create;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.utils.AppResources;
import com.dalvivo.seller.usecase.address.CreateAddressUseCase;
import com.dalvivo.seller.usecase.address.GetAddressDataUseCase;
import com.dalvivo.seller.usecase.address.GetDefaultAddressUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddAddressViewModel_Factory implements Factory<AddAddressViewModel> {
  /**
   * Providers are held instead of values, so no dependency is resolved until get runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetAddressDataUseCase> getAddressDataUseCaseProvider;

  private final Provider<CreateAddressUseCase> createAddressUseCaseProvider;

  private final Provider<GetDefaultAddressUseCase> getDefaultAddressUseCaseProvider;

  public AddAddressViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetAddressDataUseCase> getAddressDataUseCaseProvider,
      Provider<CreateAddressUseCase> createAddressUseCaseProvider,
      Provider<GetDefaultAddressUseCase> getDefaultAddressUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getAddressDataUseCaseProvider = getAddressDataUseCaseProvider;
    this.createAddressUseCaseProvider = createAddressUseCaseProvider;
    this.getDefaultAddressUseCaseProvider = getDefaultAddressUseCaseProvider;
  }

  @Override
  public AddAddressViewModel get() {
    // Each call builds a new view model and calls get once on each of the six providers, in the
    // same order as the constructor parameters.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), errorUtilsProvider.get(), getAddressDataUseCaseProvider.get(), createAddressUseCaseProvider.get(), getDefaultAddressUseCaseProvider.get());
  }

  /**
   * Static route to the same factory as the constructor; each call returns a new factory and
   * nothing is cached.
   */
  public static AddAddressViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetAddressDataUseCase> getAddressDataUseCaseProvider,
      Provider<CreateAddressUseCase> createAddressUseCaseProvider,
      Provider<GetDefaultAddressUseCase> getDefaultAddressUseCaseProvider) {
    return new AddAddressViewModel_Factory(savedStateHandleProvider, appResourcesProvider, errorUtilsProvider, getAddressDataUseCaseProvider, createAddressUseCaseProvider, getDefaultAddressUseCaseProvider);
  }

  /**
   * Lets a caller that already holds resolved values build the view model directly, without any
   * providers.
   */
  public static AddAddressViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, ErrorUtils errorUtils,
      GetAddressDataUseCase getAddressDataUseCase, CreateAddressUseCase createAddressUseCase,
      GetDefaultAddressUseCase getDefaultAddressUseCase) {
    return new AddAddressViewModel(savedStateHandle, appResources, errorUtils, getAddressDataUseCase, createAddressUseCase, getDefaultAddressUseCase);
  }
}
