/*
 * Builds LikedFeedViewModel instances from three providers: a SavedStateHandle, SystemUtils and
 * the use case that loads a user's liked feeds. The providers are held from construction, and
 * get() pulls one value from each and passes them to the view model's constructor. The create()
 * and newInstance() methods give the same result, one with providers and one with ready-made
 * values.
 */
package com.dalvivo.modules.settings.history.liked;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.feed.LoadLikeFeedsOfUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LikedFeedViewModel_Factory implements Factory<LikedFeedViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<LoadLikeFeedsOfUserUseCase> getLikeFeedsOfUserUseCaseProvider;

  public LikedFeedViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<LoadLikeFeedsOfUserUseCase> getLikeFeedsOfUserUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.getLikeFeedsOfUserUseCaseProvider = getLikeFeedsOfUserUseCaseProvider;
  }

  /**
   * Every call asks each provider again and builds a new view model. Arguments follow the
   * constructor's parameter order, so reordering constructor parameters means changing this call
   * too.
   */
  @Override
  public LikedFeedViewModel get() {
    return newInstance(savedStateHandleProvider.get(), systemUtilsProvider.get(), getLikeFeedsOfUserUseCaseProvider.get());
  }

  public static LikedFeedViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<LoadLikeFeedsOfUserUseCase> getLikeFeedsOfUserUseCaseProvider) {
    return new LikedFeedViewModel_Factory(savedStateHandleProvider, systemUtilsProvider, getLikeFeedsOfUserUseCaseProvider);
  }

  /**
   * Used by get() and also usable directly when all three dependencies are already at hand.
   */
  public static LikedFeedViewModel newInstance(SavedStateHandle savedStateHandle,
      SystemUtils systemUtils, LoadLikeFeedsOfUserUseCase getLikeFeedsOfUserUseCase) {
    return new LikedFeedViewModel(savedStateHandle, systemUtils, getLikeFeedsOfUserUseCase);
  }
}
