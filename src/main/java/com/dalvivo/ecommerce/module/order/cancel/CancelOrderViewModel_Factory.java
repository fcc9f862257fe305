/*
 * Builds CancelOrderViewModel instances from four dependency providers. The constructor or
 * create() stores the providers, and each get() call pulls one value from every provider and
 * passes them to newInstance. newInstance then calls the view model constructor with the same
 * arguments in the same order. Providers are held instead of values, so each get() builds a new
 * view model from whatever the providers supply at that moment.
 */
package com.dalvivo.ecommerce.module.order.cancel;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.utils.AppResources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelOrderViewModel_Factory implements Factory<CancelOrderViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  public CancelOrderViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
  }

  @Override
  public CancelOrderViewModel get() {
    // Each call reads all four providers and returns a new instance; no view model is cached here.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), userPrefProvider.get(), errorUtilsProvider.get());
  }

  public static CancelOrderViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider) {
    return new CancelOrderViewModel_Factory(savedStateHandleProvider, appResourcesProvider, userPrefProvider, errorUtilsProvider);
  }

  /**
   * Static, so code that already holds the four values can build the view model without any
   * providers.
   */
  public static CancelOrderViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, UserPref userPref, ErrorUtils errorUtils) {
    return new CancelOrderViewModel(savedStateHandle, appResources, userPref, errorUtils);
  }
}
