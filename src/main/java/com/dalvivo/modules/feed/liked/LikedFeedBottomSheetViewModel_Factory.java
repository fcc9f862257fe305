/*
 * Builds LikedFeedBottomSheetViewModel objects for Dagger from three providers stored at
 * construction. Each get() call pulls one value from every provider and hands them to newInstance,
 * which calls the view model constructor directly. The static create method wraps the three
 * providers in a new factory, and newInstance lets a caller that already holds the dependencies
 * skip the providers.
 */
package com.dalvivo.modules.feed.liked;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.feed.GetUsersLikedFeedUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LikedFeedBottomSheetViewModel_Factory implements Factory<LikedFeedBottomSheetViewModel> {
  /**
   * Providers are kept unresolved so each dependency is fetched only when get() runs, not when the
   * factory is built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<GetUsersLikedFeedUseCase> getUsersLikedFeedUseCaseProvider;

  public LikedFeedBottomSheetViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<GetUsersLikedFeedUseCase> getUsersLikedFeedUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.getUsersLikedFeedUseCaseProvider = getUsersLikedFeedUseCaseProvider;
  }

  @Override
  public LikedFeedBottomSheetViewModel get() {
    // Argument order must match the view model constructor: state handle, utilities, then use
    // case; whether each get() hands back a new or shared object is decided by each provider's
    // scope.
    return newInstance(savedStateHandleProvider.get(), systemUtilsProvider.get(), getUsersLikedFeedUseCaseProvider.get());
  }

  public static LikedFeedBottomSheetViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<GetUsersLikedFeedUseCase> getUsersLikedFeedUseCaseProvider) {
    return new LikedFeedBottomSheetViewModel_Factory(savedStateHandleProvider, systemUtilsProvider, getUsersLikedFeedUseCaseProvider);
  }

  public static LikedFeedBottomSheetViewModel newInstance(SavedStateHandle savedStateHandle,
      SystemUtils systemUtils, GetUsersLikedFeedUseCase getUsersLikedFeedUseCase) {
    return new LikedFeedBottomSheetViewModel(savedStateHandle, systemUtils, getUsersLikedFeedUseCase);
  }
}
