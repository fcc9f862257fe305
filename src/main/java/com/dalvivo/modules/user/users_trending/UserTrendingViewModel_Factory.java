/*
 * Builds UserTrendingViewModel instances for dependency injection from seven providers:
 * SavedStateHandle, GetUsersTrendingUseCase, SystemUtils, FollowMemberUseCase,
 * UnFollowMemberUseCase, GetUserProfileUseCase and AppStageChangeManager. The constructor and
 * create() only store the providers, so nothing is resolved until get(). Each get() then pulls one
 * value from every provider and forwards the values positionally through newInstance to the view
 * model's constructor.
 */
package com.dalvivo.modules.user.users_trending;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.manager.AppStageChangeManager;
import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.explore.GetUsersTrendingUseCase;
import com.dalvivo.usecases.follow.FollowMemberUseCase;
import com.dalvivo.usecases.follow.UnFollowMemberUseCase;
import com.dalvivo.usecases.user.GetUserProfileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserTrendingViewModel_Factory implements Factory<UserTrendingViewModel> {
  // Each provider field is read only in get(), which calls it once per view model built.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetUsersTrendingUseCase> getUsersTrendingUseCaseProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<FollowMemberUseCase> followMemberUseCaseProvider;

  private final Provider<UnFollowMemberUseCase> unFollowMemberUseCaseProvider;

  private final Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider;

  private final Provider<AppStageChangeManager> appStageChangeManagerProvider;

  // The parameter order here, in create() and in newInstance() is the same. Adding a dependency
  // means updating all three of them plus get().
  public UserTrendingViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetUsersTrendingUseCase> getUsersTrendingUseCaseProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<FollowMemberUseCase> followMemberUseCaseProvider,
      Provider<UnFollowMemberUseCase> unFollowMemberUseCaseProvider,
      Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<AppStageChangeManager> appStageChangeManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getUsersTrendingUseCaseProvider = getUsersTrendingUseCaseProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.followMemberUseCaseProvider = followMemberUseCaseProvider;
    this.unFollowMemberUseCaseProvider = unFollowMemberUseCaseProvider;
    this.getUserProfileUseCaseProvider = getUserProfileUseCaseProvider;
    this.appStageChangeManagerProvider = appStageChangeManagerProvider;
  }

  @Override
  public UserTrendingViewModel get() {
    // The providers are resolved in field order on every call, so each call builds a new view
    // model. A provider that throws stops construction before the view model exists.
    return newInstance(savedStateHandleProvider.get(), getUsersTrendingUseCaseProvider.get(), systemUtilsProvider.get(), followMemberUseCaseProvider.get(), unFollowMemberUseCaseProvider.get(), getUserProfileUseCaseProvider.get(), appStageChangeManagerProvider.get());
  }

  // Static entry point that only wraps the providers. No provider is called until get().
  public static UserTrendingViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetUsersTrendingUseCase> getUsersTrendingUseCaseProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<FollowMemberUseCase> followMemberUseCaseProvider,
      Provider<UnFollowMemberUseCase> unFollowMemberUseCaseProvider,
      Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<AppStageChangeManager> appStageChangeManagerProvider) {
    return new UserTrendingViewModel_Factory(savedStateHandleProvider, getUsersTrendingUseCaseProvider, systemUtilsProvider, followMemberUseCaseProvider, unFollowMemberUseCaseProvider, getUserProfileUseCaseProvider, appStageChangeManagerProvider);
  }

  // Takes dependencies that are already resolved, so a caller can build the view model without
  // providers. The argument order mirrors the UserTrendingViewModel constructor call below.
  public static UserTrendingViewModel newInstance(SavedStateHandle savedStateHandle,
      GetUsersTrendingUseCase getUsersTrendingUseCase, SystemUtils systemUtils,
      FollowMemberUseCase followMemberUseCase, UnFollowMemberUseCase unFollowMemberUseCase,
      GetUserProfileUseCase getUserProfileUseCase, AppStageChangeManager appStageChangeManager) {
    return new UserTrendingViewModel(savedStateHandle, getUsersTrendingUseCase, systemUtils, followMemberUseCase, unFollowMemberUseCase, getUserProfileUseCase, appStageChangeManager);
  }
}
