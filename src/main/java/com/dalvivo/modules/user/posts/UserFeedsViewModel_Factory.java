/*
 * Builds UserFeedsViewModel instances for dependency injection from four providers:
 * SavedStateHandle, UserPref, SystemUtils and LoadFeedsByUserUseCase. The constructor and create()
 * only store the providers. Each get() draws one value from each provider and hands them, in that
 * order, to newInstance, which calls the view model's constructor.
 */
package com.dalvivo.modules.user.posts;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.feed.LoadFeedsByUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserFeedsViewModel_Factory implements Factory<UserFeedsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  // Supplies the LoadFeedsByUserUseCase that becomes the view model's fourth constructor argument.
  private final Provider<LoadFeedsByUserUseCase> getFeedsByUserUseCaseProvider;

  public UserFeedsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<SystemUtils> systemUtilsProvider,
      Provider<LoadFeedsByUserUseCase> getFeedsByUserUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.getFeedsByUserUseCaseProvider = getFeedsByUserUseCaseProvider;
  }

  @Override
  public UserFeedsViewModel get() {
    // The providers are asked again on every call, so each call constructs a new
    // UserFeedsViewModel.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), systemUtilsProvider.get(), getFeedsByUserUseCaseProvider.get());
  }

  public static UserFeedsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<LoadFeedsByUserUseCase> getFeedsByUserUseCaseProvider) {
    return new UserFeedsViewModel_Factory(savedStateHandleProvider, userPrefProvider, systemUtilsProvider, getFeedsByUserUseCaseProvider);
  }

  // The argument order must match the UserFeedsViewModel constructor. This method can be called
  // directly when the dependencies are already at hand.
  public static UserFeedsViewModel newInstance(SavedStateHandle savedStateHandle, UserPref userPref,
      SystemUtils systemUtils, LoadFeedsByUserUseCase getFeedsByUserUseCase) {
    return new UserFeedsViewModel(savedStateHandle, userPref, systemUtils, getFeedsByUserUseCase);
  }
}
