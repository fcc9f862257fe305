/*
 * Builds SharedFeedViewModel instances from three providers: a SavedStateHandle, SystemUtils and
 * the use case that loads a user's shared feeds. The providers are stored at construction, and
 * get() draws one value from each and hands them to the view model's constructor. The create() and
 * newInstance() methods give the same result, one taking providers and the other taking finished
 * dependencies.
 */
package com.dalvivo.modules.settings.history.shared;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.feed.LoadSharedFeedsOfUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedFeedViewModel_Factory implements Factory<SharedFeedViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<LoadSharedFeedsOfUserUseCase> getSharedFeedsOfUserUseCaseProvider;

  public SharedFeedViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<LoadSharedFeedsOfUserUseCase> getSharedFeedsOfUserUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.getSharedFeedsOfUserUseCaseProvider = getSharedFeedsOfUserUseCaseProvider;
  }

  /**
   * Each call queries every provider again and returns a new view model. Arguments follow the
   * constructor's parameter order, so a change there must be mirrored here.
   */
  @Override
  public SharedFeedViewModel get() {
    return newInstance(savedStateHandleProvider.get(), systemUtilsProvider.get(), getSharedFeedsOfUserUseCaseProvider.get());
  }

  public static SharedFeedViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<LoadSharedFeedsOfUserUseCase> getSharedFeedsOfUserUseCaseProvider) {
    return new SharedFeedViewModel_Factory(savedStateHandleProvider, systemUtilsProvider, getSharedFeedsOfUserUseCaseProvider);
  }

  /**
   * Called by get(), and callable directly when the three dependencies already exist.
   */
  public static SharedFeedViewModel newInstance(SavedStateHandle savedStateHandle,
      SystemUtils systemUtils,
      LoadSharedFeedsOfUserUseCase getSharedFeedsOfUserUseCase) {
    return new SharedFeedViewModel(savedStateHandle, systemUtils, getSharedFeedsOfUserUseCase);
  }
}
