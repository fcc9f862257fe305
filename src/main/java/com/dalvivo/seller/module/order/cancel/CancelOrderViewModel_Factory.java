/*
 * Builds CancelOrderViewModel instances for Dagger from a SavedStateHandle provider and an
 * AppResources provider. The constructor or create stores both providers. get resolves both on
 * each call and hands the values to newInstance, which calls the ViewModel constructor with them
 * in that order.
 */
package com.dalvivo.seller.module.order.cancel;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.utils.AppResources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelOrderViewModel_Factory implements Factory<CancelOrderViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  public CancelOrderViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
  }

  @Override
  public CancelOrderViewModel get() {
    // Calls both providers every time, so each new ViewModel gets whatever each provider yields at
    // that moment. A null provider fails here rather than at construction.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get());
  }

  public static CancelOrderViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider) {
    return new CancelOrderViewModel_Factory(savedStateHandleProvider, appResourcesProvider);
  }

  /**
   * Lets callers build the ViewModel directly from resolved values, bypassing the providers.
   */
  public static CancelOrderViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources) {
    return new CancelOrderViewModel(savedStateHandle, appResources);
  }
}
