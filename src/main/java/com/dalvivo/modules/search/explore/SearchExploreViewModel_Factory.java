/*
 * Builds SearchExploreViewModel instances for Dagger. It holds one Provider for each constructor
 * argument. Each get() call asks every provider for a value, in constructor order, and then calls
 * the constructor. create() only wraps the three providers in a new factory. newInstance() skips
 * the providers and builds straight from values the caller already has.
 */
package com.dalvivo.modules.search.explore;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.explore.SearchUserExploreUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchExploreViewModel_Factory implements Factory<SearchExploreViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<SearchUserExploreUseCase> searchUserExploreUseCaseProvider;

  public SearchExploreViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<SearchUserExploreUseCase> searchUserExploreUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.searchUserExploreUseCaseProvider = searchUserExploreUseCaseProvider;
  }

  @Override
  public SearchExploreViewModel get() {
    // Argument order must match newInstance and the view model constructor. The providers are
    // asked again on every call, so Dagger scoping decides whether two view models share a
    // dependency.
    return newInstance(savedStateHandleProvider.get(), systemUtilsProvider.get(), searchUserExploreUseCaseProvider.get());
  }

  public static SearchExploreViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<SystemUtils> systemUtilsProvider,
      Provider<SearchUserExploreUseCase> searchUserExploreUseCaseProvider) {
    return new SearchExploreViewModel_Factory(savedStateHandleProvider, systemUtilsProvider, searchUserExploreUseCaseProvider);
  }

  /**
   * Forwards its arguments unchanged and in the same order, so adding a dependency means editing
   * the fields, constructor, get(), create() and this method together.
   */
  public static SearchExploreViewModel newInstance(SavedStateHandle savedStateHandle,
      SystemUtils systemUtils, SearchUserExploreUseCase searchUserExploreUseCase) {
    return new SearchExploreViewModel(savedStateHandle, systemUtils, searchUserExploreUseCase);
  }
}
