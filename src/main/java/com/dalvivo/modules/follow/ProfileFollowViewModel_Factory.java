/*
 * Builds ProfileFollowViewModel objects for Dagger from eight providers held in final fields: a
 * saved state handle, system utilities, user preferences, and five follow and profile use cases.
 * Each get() call resolves every provider once and passes the results to newInstance, which calls
 * the view model constructor with them in the same order. The static create method wraps eight
 * providers in a new factory, and newInstance lets a caller that already holds the dependencies
 * build the view model without providers.
 */
package com.dalvivo.modules.follow;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.follow.FollowMemberUseCase;
import com.dalvivo.usecases.follow.LoadUserFollowersUseCase;
import com.dalvivo.usecases.follow.LoadUserFollowingUseCase;
import com.dalvivo.usecases.follow.UnFollowMemberUseCase;
import com.dalvivo.usecases.user.GetUserProfileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileFollowViewModel_Factory implements Factory<ProfileFollowViewModel> {
  /**
   * Each field holds a provider, not a resolved value, so building the factory triggers no
   * dependency creation; resolution happens per get() call.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<UserPref> userPrefProvider;

  /**
   * The two load use cases share one shape but have distinct types, so the compiler keeps their
   * providers from being swapped.
   */
  private final Provider<LoadUserFollowersUseCase> loadUserFollowersUseCaseProvider;

  private final Provider<LoadUserFollowingUseCase> loadUserFollowingUseCaseProvider;

  /**
   * Follow and unfollow use cases are also distinct types, so a mix-up between these two providers
   * fails to compile.
   */
  private final Provider<FollowMemberUseCase> followMemberUseCaseProvider;

  private final Provider<UnFollowMemberUseCase> unFollowMemberUseCaseProvider;

  private final Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider;

  public ProfileFollowViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<LoadUserFollowersUseCase> loadUserFollowersUseCaseProvider,
      Provider<LoadUserFollowingUseCase> loadUserFollowingUseCaseProvider,
      Provider<FollowMemberUseCase> followMemberUseCaseProvider,
      Provider<UnFollowMemberUseCase> unFollowMemberUseCaseProvider,
      Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.userPrefProvider = userPrefProvider;
    this.loadUserFollowersUseCaseProvider = loadUserFollowersUseCaseProvider;
    this.loadUserFollowingUseCaseProvider = loadUserFollowingUseCaseProvider;
    this.followMemberUseCaseProvider = followMemberUseCaseProvider;
    this.unFollowMemberUseCaseProvider = unFollowMemberUseCaseProvider;
    this.getUserProfileUseCaseProvider = getUserProfileUseCaseProvider;
  }

  @Override
  public ProfileFollowViewModel get() {
    // All eight providers are read on every call, so a new view model never shares state with an
    // earlier one unless a provider is scoped; order must match the constructor exactly, first
    // handle, then utilities, then preferences, followers, following, follow, unfollow and
    // profile.
    return newInstance(savedStateHandleProvider.get(), systemUtilsProvider.get(), userPrefProvider.get(), loadUserFollowersUseCaseProvider.get(), loadUserFollowingUseCaseProvider.get(), followMemberUseCaseProvider.get(), unFollowMemberUseCaseProvider.get(), getUserProfileUseCaseProvider.get());
  }

  public static ProfileFollowViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<LoadUserFollowersUseCase> loadUserFollowersUseCaseProvider,
      Provider<LoadUserFollowingUseCase> loadUserFollowingUseCaseProvider,
      Provider<FollowMemberUseCase> followMemberUseCaseProvider,
      Provider<UnFollowMemberUseCase> unFollowMemberUseCaseProvider,
      Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider) {
    // The parameter order here repeats the constructor's, so adding or removing a view model
    // dependency needs the same change in the fields, constructor, get(), create and newInstance.
    return new ProfileFollowViewModel_Factory(savedStateHandleProvider, systemUtilsProvider, userPrefProvider, loadUserFollowersUseCaseProvider, loadUserFollowingUseCaseProvider, followMemberUseCaseProvider, unFollowMemberUseCaseProvider, getUserProfileUseCaseProvider);
  }

  public static ProfileFollowViewModel newInstance(SavedStateHandle savedStateHandle,
      SystemUtils systemUtils, UserPref userPref,
      LoadUserFollowersUseCase loadUserFollowersUseCase,
      LoadUserFollowingUseCase loadUserFollowingUseCase,
      FollowMemberUseCase followMemberUseCase, UnFollowMemberUseCase unFollowMemberUseCase,
      GetUserProfileUseCase getUserProfileUseCase) {
    // Calls the view model constructor directly with no null checks, so any null passed here
    // reaches the view model unchanged.
    return new ProfileFollowViewModel(savedStateHandle, systemUtils, userPref, loadUserFollowersUseCase, loadUserFollowingUseCase, followMemberUseCase, unFollowMemberUseCase, getUserProfileUseCase);
  }
}
