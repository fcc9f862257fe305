/*
 * Dagger factory that builds SearchShopViewModel from four providers. get() asks each provider for
 * a value on every call and passes the values, in constructor order, to newInstance, which only
 * calls the constructor. create() is the static entry point that wires the providers in.
 */
package com.dalvivo.ecommerce.module.search.shop;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.homepage.SearchUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchShopViewModel_Factory implements Factory<SearchShopViewModel> {
  // Providers are stored rather than their values, so each get() receives the values the providers
  // supply at that moment.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<SearchUserUseCase> searchUserUseCaseProvider;

  public SearchShopViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<SearchUserUseCase> searchUserUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.searchUserUseCaseProvider = searchUserUseCaseProvider;
  }

  @Override
  public SearchShopViewModel get() {
    // Argument order must match the SearchShopViewModel constructor: saved state, user prefs,
    // error utils, search use case.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), searchUserUseCaseProvider.get());
  }

  public static SearchShopViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<SearchUserUseCase> searchUserUseCaseProvider) {
    return new SearchShopViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, searchUserUseCaseProvider);
  }

  // Builds the view model from values already in hand, without going through any provider.
  public static SearchShopViewModel newInstance(SavedStateHandle savedStateHandle, UserPref userPref,
      ErrorUtils errorUtils, SearchUserUseCase searchUserUseCase) {
    return new SearchShopViewModel(savedStateHandle, userPref, errorUtils, searchUserUseCase);
  }
}
