/*
 * Builds SearchFollowingUserViewModel instances from three providers: a SavedStateHandle,
 * SystemUtils and a SearchFollowingUserUseCase. create wraps the providers in a new factory; get
 * pulls one value from each provider and passes them to newInstance, which calls the view model's
 * constructor. Nothing is cached, so every get call creates a new view model and queries all three
 * providers again.
 */
package com.dalvivo.modules.follow.following.search;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.follow.SearchFollowingUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchFollowingUserViewModel_Factory implements Factory<SearchFollowingUserViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<SearchFollowingUserUseCase> searchFollowingUserUseCaseProvider;

  // Providers are only stored here; none is called until get, so building the factory creates no
  // dependencies.
  public SearchFollowingUserViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<SearchFollowingUserUseCase> searchFollowingUserUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.searchFollowingUserUseCaseProvider = searchFollowingUserUseCaseProvider;
  }

  @Override
  public SearchFollowingUserViewModel get() {
    // If any provider throws, the values already obtained are dropped and no view model is built.
    return newInstance(savedStateHandleProvider.get(), systemUtilsProvider.get(), searchFollowingUserUseCaseProvider.get());
  }

  public static SearchFollowingUserViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<SearchFollowingUserUseCase> searchFollowingUserUseCaseProvider) {
    return new SearchFollowingUserViewModel_Factory(savedStateHandleProvider, systemUtilsProvider, searchFollowingUserUseCaseProvider);
  }

  // Static entry point that takes ready values and skips the providers entirely.
  public static SearchFollowingUserViewModel newInstance(SavedStateHandle savedStateHandle,
      SystemUtils systemUtils, SearchFollowingUserUseCase searchFollowingUserUseCase) {
    return new SearchFollowingUserViewModel(savedStateHandle, systemUtils, searchFollowingUserUseCase);
  }
}
