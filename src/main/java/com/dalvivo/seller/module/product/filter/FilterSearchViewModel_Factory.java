/*
 * Builds a FilterSearchViewModel for Dagger from five providers. The constructor and create() only
 * store one provider per dependency. Each get() asks every provider for a value in constructor
 * order and passes the five values to newInstance, which calls the view model constructor. Nothing
 * else is kept between calls, so each get() returns a new view model.
 */
package com.dalvivo.seller.module.product.filter;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.utils.AppResources;
import com.dalvivo.seller.usecase.category.GetSystemCategoriesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterSearchViewModel_Factory implements Factory<FilterSearchViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetSystemCategoriesUseCase> getSystemCategoriesUseCaseProvider;

  public FilterSearchViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetSystemCategoriesUseCase> getSystemCategoriesUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getSystemCategoriesUseCaseProvider = getSystemCategoriesUseCaseProvider;
  }

  @Override
  public FilterSearchViewModel get() {
    // Providers are resolved here at request time, not when the factory is built. The argument
    // order must match the FilterSearchViewModel constructor parameters.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getSystemCategoriesUseCaseProvider.get());
  }

  /**
   * Static equivalent of the public constructor; it stores the providers without checking them.
   */
  public static FilterSearchViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetSystemCategoriesUseCase> getSystemCategoriesUseCaseProvider) {
    return new FilterSearchViewModel_Factory(savedStateHandleProvider, appResourcesProvider, userPrefProvider, errorUtilsProvider, getSystemCategoriesUseCaseProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already holds, bypassing the
   * providers.
   */
  public static FilterSearchViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, UserPref userPref, ErrorUtils errorUtils,
      GetSystemCategoriesUseCase getSystemCategoriesUseCase) {
    return new FilterSearchViewModel(savedStateHandle, appResources, userPref, errorUtils, getSystemCategoriesUseCase);
  }
}
