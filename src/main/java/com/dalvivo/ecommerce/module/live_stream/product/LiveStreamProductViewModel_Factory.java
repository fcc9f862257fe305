/*
 * Builds LiveStreamProductViewModel instances for Dagger from five providers: get resolves
 * SavedStateHandle, UserPref, ErrorUtils, AddProductToCartUseCase and TrackingProductUseCase and
 * forwards them to newInstance, which calls the constructor in that same order. create only stores
 * the providers, and nothing is resolved until get runs.
 */
package com.dalvivo.ecommerce.module.live_stream.product;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.cart.AddProductToCartUseCase;
import com.dalvivo.ecommerce.usecase.tracking.TrackingProductUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveStreamProductViewModel_Factory implements Factory<LiveStreamProductViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<AddProductToCartUseCase> addProductToCartUseCaseProvider;

  private final Provider<TrackingProductUseCase> trackingProductUseCaseProvider;

  public LiveStreamProductViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<AddProductToCartUseCase> addProductToCartUseCaseProvider,
      Provider<TrackingProductUseCase> trackingProductUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.addProductToCartUseCaseProvider = addProductToCartUseCaseProvider;
    this.trackingProductUseCaseProvider = trackingProductUseCaseProvider;
  }

  @Override
  public LiveStreamProductViewModel get() {
    // Every call resolves all five providers, so each get returns a new view model even when some
    // of its dependencies are scoped and shared.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), addProductToCartUseCaseProvider.get(), trackingProductUseCaseProvider.get());
  }

  /**
   * Does the same as the constructor, giving callers a static way to build the factory.
   */
  public static LiveStreamProductViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<AddProductToCartUseCase> addProductToCartUseCaseProvider,
      Provider<TrackingProductUseCase> trackingProductUseCaseProvider) {
    return new LiveStreamProductViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, addProductToCartUseCaseProvider, trackingProductUseCaseProvider);
  }

  /**
   * Static path that needs no providers; the arguments go to the constructor unchecked, so a null
   * argument reaches the view model unchanged.
   */
  public static LiveStreamProductViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils,
      AddProductToCartUseCase addProductToCartUseCase,
      TrackingProductUseCase trackingProductUseCase) {
    return new LiveStreamProductViewModel(savedStateHandle, userPref, errorUtils, addProductToCartUseCase, trackingProductUseCase);
  }
}
