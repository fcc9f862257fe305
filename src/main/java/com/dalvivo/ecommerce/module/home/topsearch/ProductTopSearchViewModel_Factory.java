/*
 * Builds ProductTopSearchViewModel instances from four providers: a SavedStateHandle, UserPref,
 * ErrorUtils and GetProductTopSearchUseCase. get() resolves every provider and passes the results
 * to newInstance, which calls the view model's constructor with the arguments in the same order.
 * create only wraps the providers into a factory; no dependency is resolved until get() runs.
 */
package com.dalvivo.ecommerce.module.home.topsearch;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.homepage.GetProductTopSearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductTopSearchViewModel_Factory implements Factory<ProductTopSearchViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetProductTopSearchUseCase> getProductTopSearchUseCaseProvider;

  public ProductTopSearchViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductTopSearchUseCase> getProductTopSearchUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getProductTopSearchUseCaseProvider = getProductTopSearchUseCaseProvider;
  }

  @Override
  public ProductTopSearchViewModel get() {
    // Every call resolves all four providers anew and constructs a new view model, so nothing is
    // cached in this factory.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getProductTopSearchUseCaseProvider.get());
  }

  /**
   * Stores the providers without calling them, so building the factory is cheap and any failure in
   * a provider shows up only at get().
   */
  public static ProductTopSearchViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductTopSearchUseCase> getProductTopSearchUseCaseProvider) {
    return new ProductTopSearchViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getProductTopSearchUseCaseProvider);
  }

  /**
   * Constructs the view model from values already in hand; the parameter order must match the
   * ProductTopSearchViewModel constructor or the wrong dependency lands in each slot.
   */
  public static ProductTopSearchViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils, GetProductTopSearchUseCase getProductTopSearchUseCase) {
    return new ProductTopSearchViewModel(savedStateHandle, userPref, errorUtils, getProductTopSearchUseCase);
  }
}
