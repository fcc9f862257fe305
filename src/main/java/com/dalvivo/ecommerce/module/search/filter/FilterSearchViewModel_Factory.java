/*
 * Builds a FilterSearchViewModel entirely through its constructor. Saved state, app resources,
 * user prefs, error utilities and three use cases are passed in a fixed order. Nothing is injected
 * into fields afterwards, so newInstance and get() yield equally complete objects. Every get()
 * call pulls fresh values from all seven providers and returns a new instance.
 */
package com.dalvivo.ecommerce.module.search.filter;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.utils.AppResources;
import com.dalvivo.ecommerce.usecase.address.GetAddressDataUseCase;
import com.dalvivo.ecommerce.usecase.category.GetSystemCategoriesUseCase;
import com.dalvivo.ecommerce.usecase.style.GetStyleFilterSearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterSearchViewModel_Factory implements Factory<FilterSearchViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetAddressDataUseCase> getAddressDataUseCaseProvider;

  private final Provider<GetSystemCategoriesUseCase> getSystemCategoriesUseCaseProvider;

  private final Provider<GetStyleFilterSearchUseCase> getStyleFilterSearchUseCaseProvider;

  /**
   * The constructor only stores providers; a missing or failing dependency surfaces later, when
   * get() calls it.
   */
  public FilterSearchViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetAddressDataUseCase> getAddressDataUseCaseProvider,
      Provider<GetSystemCategoriesUseCase> getSystemCategoriesUseCaseProvider,
      Provider<GetStyleFilterSearchUseCase> getStyleFilterSearchUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getAddressDataUseCaseProvider = getAddressDataUseCaseProvider;
    this.getSystemCategoriesUseCaseProvider = getSystemCategoriesUseCaseProvider;
    this.getStyleFilterSearchUseCaseProvider = getStyleFilterSearchUseCaseProvider;
  }

  @Override
  public FilterSearchViewModel get() {
    // The argument order here has to match newInstance's parameters. The three use cases share no
    // type, so a mismatch would not compile, but some other parameters' types are unshown.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getAddressDataUseCaseProvider.get(), getSystemCategoriesUseCaseProvider.get(), getStyleFilterSearchUseCaseProvider.get());
  }

  /**
   * Static entry point that forwards to the constructor unchanged.
   */
  public static FilterSearchViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetAddressDataUseCase> getAddressDataUseCaseProvider,
      Provider<GetSystemCategoriesUseCase> getSystemCategoriesUseCaseProvider,
      Provider<GetStyleFilterSearchUseCase> getStyleFilterSearchUseCaseProvider) {
    return new FilterSearchViewModel_Factory(savedStateHandleProvider, appResourcesProvider, userPrefProvider, errorUtilsProvider, getAddressDataUseCaseProvider, getSystemCategoriesUseCaseProvider, getStyleFilterSearchUseCaseProvider);
  }

  /**
   * Because construction alone completes the object, this is the single place to update if the
   * view model's constructor changes.
   */
  public static FilterSearchViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, UserPref userPref, ErrorUtils errorUtils,
      GetAddressDataUseCase getAddressDataUseCase,
      GetSystemCategoriesUseCase getSystemCategoriesUseCase,
      GetStyleFilterSearchUseCase getStyleFilterSearchUseCase) {
    return new FilterSearchViewModel(savedStateHandle, appResources, userPref, errorUtils, getAddressDataUseCase, getSystemCategoriesUseCase, getStyleFilterSearchUseCase);
  }
}
