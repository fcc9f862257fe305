/*
 * Builds SizeDetailViewModel instances for Dagger. The factory keeps four providers. Each get()
 * resolves them and hands the values to newInstance, which calls the constructor. create wraps
 * supplied providers in a new factory, and newInstance can be called directly with values already
 * in hand.
 */
package com.dalvivo.seller.module.product.create.size;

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
    "KotlinInternalInJava"
})
public final class SizeDetailViewModel_Factory implements Factory<SizeDetailViewModel> {
  // The fields hold providers rather than values, so no dependency is resolved until get() runs.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  public SizeDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
  }

  @Override
  public SizeDetailViewModel get() {
    // Each call resolves all four providers and builds a new view model; the factory caches
    // nothing. Arguments follow the constructor's order: saved state, app resources, user
    // preferences, error utilities.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), userPrefProvider.get(), errorUtilsProvider.get());
  }

  public static SizeDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider) {
    return new SizeDetailViewModel_Factory(savedStateHandleProvider, appResourcesProvider, userPrefProvider, errorUtilsProvider);
  }

  // Passing the arguments in a different order than the constructor expects would fail to compile
  // only where the types differ, so keep this list aligned with the constructor.
  public static SizeDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, UserPref userPref, ErrorUtils errorUtils) {
    return new SizeDetailViewModel(savedStateHandle, appResources, userPref, errorUtils);
  }
}
