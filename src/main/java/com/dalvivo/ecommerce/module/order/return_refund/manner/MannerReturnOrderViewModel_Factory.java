/*
 * Builds MannerReturnOrderViewModel instances by constructor injection from four providers: saved
 * state, app resources, user preference and error utilities. get() resolves each provider once per
 * call and hands the values to newInstance, which calls the constructor, so each call yields a new
 * view model. create() wraps a set of providers in a new factory. Unlike the detail and preview
 * view models, this one receives no use cases, only resources, preferences and error handling.
 */
package com.dalvivo.ecommerce.module.order.return_refund.manner;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.utils.AppResources;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MannerReturnOrderViewModel_Factory implements Factory<MannerReturnOrderViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  // Supplies AppResources, a dependency that neither the detail nor the preview view model
  // receives.
  private final Provider<AppResources> appResourcesProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  public MannerReturnOrderViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
  }

  // No member injection follows construction, so the four constructor arguments are everything
  // this view model is given.
  @Override
  public MannerReturnOrderViewModel get() {
    // Argument order here must match the constructor: saved state, resources, user preference,
    // error utilities.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), userPrefProvider.get(), errorUtilsProvider.get());
  }

  public static MannerReturnOrderViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider) {
    return new MannerReturnOrderViewModel_Factory(savedStateHandleProvider, appResourcesProvider, userPrefProvider, errorUtilsProvider);
  }

  // Static so a caller holding resolved values can build the view model without providers.
  public static MannerReturnOrderViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, UserPref userPref, ErrorUtils errorUtils) {
    return new MannerReturnOrderViewModel(savedStateHandle, appResources, userPref, errorUtils);
  }
}
