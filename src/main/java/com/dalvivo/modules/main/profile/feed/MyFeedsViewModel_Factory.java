/*
 * Builds MyFeedsViewModel instances for Dagger by storing one Provider per constructor dependency
 * and resolving them only when get is called. get passes the resolved values to newInstance, which
 * alone calls the view model's constructor. The parameter order here puts UserPref before
 * SystemUtils, unlike some sibling factories, so each factory must follow its own view model's
 * constructor.
 */
package com.dalvivo.modules.main.profile.feed;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.feed.DeleteFeedUseCase;
import com.dalvivo.usecases.feed.LoadFeedsOfMeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyFeedsViewModel_Factory implements Factory<MyFeedsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  /**
   * Supplies the LoadFeedsOfMeUseCase that becomes the view model's fourth constructor argument.
   */
  private final Provider<LoadFeedsOfMeUseCase> getFeedsOfMeUseCaseProvider;

  private final Provider<DeleteFeedUseCase> deleteFeedUseCaseProvider;

  public MyFeedsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<SystemUtils> systemUtilsProvider,
      Provider<LoadFeedsOfMeUseCase> getFeedsOfMeUseCaseProvider,
      Provider<DeleteFeedUseCase> deleteFeedUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.getFeedsOfMeUseCaseProvider = getFeedsOfMeUseCaseProvider;
    this.deleteFeedUseCaseProvider = deleteFeedUseCaseProvider;
  }

  @Override
  public MyFeedsViewModel get() {
    // Each call asks all five providers again; the order must stay SavedStateHandle, UserPref,
    // SystemUtils, the feed-loading use case, then DeleteFeedUseCase.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), systemUtilsProvider.get(), getFeedsOfMeUseCaseProvider.get(), deleteFeedUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor that returns a new factory on each call.
   */
  public static MyFeedsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<LoadFeedsOfMeUseCase> getFeedsOfMeUseCaseProvider,
      Provider<DeleteFeedUseCase> deleteFeedUseCaseProvider) {
    return new MyFeedsViewModel_Factory(savedStateHandleProvider, userPrefProvider, systemUtilsProvider, getFeedsOfMeUseCaseProvider, deleteFeedUseCaseProvider);
  }

  /**
   * Constructs the view model from dependencies that are already resolved, bypassing the
   * providers.
   */
  public static MyFeedsViewModel newInstance(SavedStateHandle savedStateHandle, UserPref userPref,
      SystemUtils systemUtils, LoadFeedsOfMeUseCase getFeedsOfMeUseCase,
      DeleteFeedUseCase deleteFeedUseCase) {
    return new MyFeedsViewModel(savedStateHandle, userPref, systemUtils, getFeedsOfMeUseCase, deleteFeedUseCase);
  }
}
