/*
 * Builds SystemCategoryViewModel instances for Dagger from three providers kept since
 * construction. get() reads each provider once per call and passes the values to newInstance,
 * which calls the constructor with AppResources first, then SavedStateHandle, then UserPref.
 * create wires the providers statically, and newInstance can be used with values already in hand.
 */
package com.dalvivo.ecommerce.module.home.systemcategory;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.utils.AppResources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemCategoryViewModel_Factory implements Factory<SystemCategoryViewModel> {
  private final Provider<AppResources> appResourcesProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  public SystemCategoryViewModel_Factory(Provider<AppResources> appResourcesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider) {
    this.appResourcesProvider = appResourcesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
  }

  /**
   * Each call makes a new view model; if any provider's get throws, none is built.
   */
  @Override
  public SystemCategoryViewModel get() {
    // Argument order follows this view model's constructor, which puts AppResources before
    // SavedStateHandle.
    return newInstance(appResourcesProvider.get(), savedStateHandleProvider.get(), userPrefProvider.get());
  }

  public static SystemCategoryViewModel_Factory create(
      Provider<AppResources> appResourcesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider) {
    return new SystemCategoryViewModel_Factory(appResourcesProvider, savedStateHandleProvider, userPrefProvider);
  }

  /**
   * No provider is involved here; the caller supplies all three values directly.
   */
  public static SystemCategoryViewModel newInstance(AppResources appResources,
      SavedStateHandle savedStateHandle, UserPref userPref) {
    return new SystemCategoryViewModel(appResources, savedStateHandle, userPref);
  }
}
