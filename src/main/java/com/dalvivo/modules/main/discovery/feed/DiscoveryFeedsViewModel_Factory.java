/*
 * Creates DiscoveryFeedsViewModel instances for Hilt. The saved-state, SystemUtils and
 * LoadFeedUseCase providers are stored at construction and resolved only when get() runs. The
 * results then go to newInstance, which calls the ViewModel constructor.
 */
package com.dalvivo.modules.main.discovery.feed;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.feed.LoadFeedUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoveryFeedsViewModel_Factory implements Factory<DiscoveryFeedsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<LoadFeedUseCase> getFeedUseCaseProvider;

  public DiscoveryFeedsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<LoadFeedUseCase> getFeedUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.getFeedUseCaseProvider = getFeedUseCaseProvider;
  }

  @Override
  public DiscoveryFeedsViewModel get() {
    // Resolves the three providers left to right on every call, so no instance is shared between
    // ViewModels unless a provider itself returns the same one.
    return newInstance(savedStateHandleProvider.get(), systemUtilsProvider.get(), getFeedUseCaseProvider.get());
  }

  public static DiscoveryFeedsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<LoadFeedUseCase> getFeedUseCaseProvider) {
    // Static equivalent of the constructor, with no checks on the providers.
    return new DiscoveryFeedsViewModel_Factory(savedStateHandleProvider, systemUtilsProvider, getFeedUseCaseProvider);
  }

  public static DiscoveryFeedsViewModel newInstance(SavedStateHandle savedStateHandle,
      SystemUtils systemUtils, LoadFeedUseCase getFeedUseCase) {
    // The argument order must match DiscoveryFeedsViewModel's constructor. A change there must be
    // reflected here, in get(), and in the fields and constructor above.
    return new DiscoveryFeedsViewModel(savedStateHandle, systemUtils, getFeedUseCase);
  }
}
