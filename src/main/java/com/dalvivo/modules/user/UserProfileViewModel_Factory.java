/*
 * Builds UserProfileViewModel instances from fourteen providers. They cover saved state, system
 * and user helpers, profile loading, following and unfollowing, chat room creation, cart and
 * unread counters, user blocking, and two app-state objects. The constructor only stores the
 * providers; nothing is resolved until get(). get() asks each provider for one value in a fixed
 * order and passes all fourteen to newInstance, which calls the view model constructor in that
 * same order. create() is the static way to build the factory, and newInstance() builds a view
 * model from ready-made dependencies.
 */
package com.dalvivo.modules.user;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.chat.CreateRoomChatUseCase;
import com.dalvivo.ecommerce.usecase.chat.GetTotalRedDotChatUseCase;
import com.dalvivo.ecommerce.usecase.report.BlockUserUseCase;
import com.dalvivo.manager.AppStageChangeManager;
import com.dalvivo.modules.shared.utils.AppUserManager;
import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.notification.usecase.notification.GetUnReadNotificationNumberUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;
import com.dalvivo.usecases.follow.FollowMemberUseCase;
import com.dalvivo.usecases.follow.UnFollowMemberUseCase;
import com.dalvivo.usecases.user.GetUserProfileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserProfileViewModel_Factory implements Factory<UserProfileViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<AppUserManager> appUserManagerProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider;

  private final Provider<FollowMemberUseCase> followMemberUseCaseProvider;

  private final Provider<UnFollowMemberUseCase> unFollowMemberUseCaseProvider;

  private final Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider;

  /**
   * The next three providers feed counters drawn from the cart, chat and notification use-case
   * packages, so this view model depends on all three of those packages.
   */
  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  private final Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider;

  private final Provider<GetUnReadNotificationNumberUseCase> getUnReadNotificationNumberUseCaseProvider;

  private final Provider<BlockUserUseCase> blockUserUseCaseProvider;

  /**
   * Two app-state dependencies with similar names but different types. A swapped pair will not
   * compile.
   */
  private final Provider<AppStageChangeManager> appStageChangeManagerProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  /**
   * Stores each provider without calling it, so building the factory creates no dependency. A null
   * provider would only surface as an exception when get() calls it.
   */
  public UserProfileViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider, Provider<AppUserManager> appUserManagerProvider,
      Provider<UserPref> userPrefProvider,
      Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<FollowMemberUseCase> followMemberUseCaseProvider,
      Provider<UnFollowMemberUseCase> unFollowMemberUseCaseProvider,
      Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider,
      Provider<GetUnReadNotificationNumberUseCase> getUnReadNotificationNumberUseCaseProvider,
      Provider<BlockUserUseCase> blockUserUseCaseProvider,
      Provider<AppStageChangeManager> appStageChangeManagerProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.appUserManagerProvider = appUserManagerProvider;
    this.userPrefProvider = userPrefProvider;
    this.getUserProfileUseCaseProvider = getUserProfileUseCaseProvider;
    this.followMemberUseCaseProvider = followMemberUseCaseProvider;
    this.unFollowMemberUseCaseProvider = unFollowMemberUseCaseProvider;
    this.createRoomChatUseCaseProvider = createRoomChatUseCaseProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
    this.getTotalRedDotChatUseCaseProvider = getTotalRedDotChatUseCaseProvider;
    this.getUnReadNotificationNumberUseCaseProvider = getUnReadNotificationNumberUseCaseProvider;
    this.blockUserUseCaseProvider = blockUserUseCaseProvider;
    this.appStageChangeManagerProvider = appStageChangeManagerProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
  }

  @Override
  public UserProfileViewModel get() {
    // Java evaluates the arguments left to right, so the providers are resolved in field order and
    // any side effects of building one dependency happen before the next. Each call produces a new
    // UserProfileViewModel.
    return newInstance(savedStateHandleProvider.get(), systemUtilsProvider.get(), appUserManagerProvider.get(), userPrefProvider.get(), getUserProfileUseCaseProvider.get(), followMemberUseCaseProvider.get(), unFollowMemberUseCaseProvider.get(), createRoomChatUseCaseProvider.get(), getCartCountUseCaseProvider.get(), getTotalRedDotChatUseCaseProvider.get(), getUnReadNotificationNumberUseCaseProvider.get(), blockUserUseCaseProvider.get(), appStageChangeManagerProvider.get(), appManagerStateChangeObsProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. Its parameter list must stay in step with
   * the constructor and the fields whenever a dependency is added or removed.
   */
  public static UserProfileViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<AppUserManager> appUserManagerProvider, Provider<UserPref> userPrefProvider,
      Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<FollowMemberUseCase> followMemberUseCaseProvider,
      Provider<UnFollowMemberUseCase> unFollowMemberUseCaseProvider,
      Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider,
      Provider<GetUnReadNotificationNumberUseCase> getUnReadNotificationNumberUseCaseProvider,
      Provider<BlockUserUseCase> blockUserUseCaseProvider,
      Provider<AppStageChangeManager> appStageChangeManagerProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    return new UserProfileViewModel_Factory(savedStateHandleProvider, systemUtilsProvider, appUserManagerProvider, userPrefProvider, getUserProfileUseCaseProvider, followMemberUseCaseProvider, unFollowMemberUseCaseProvider, createRoomChatUseCaseProvider, getCartCountUseCaseProvider, getTotalRedDotChatUseCaseProvider, getUnReadNotificationNumberUseCaseProvider, blockUserUseCaseProvider, appStageChangeManagerProvider, appManagerStateChangeObsProvider);
  }

  /**
   * Accepts already resolved dependencies and skips the providers entirely. FollowMemberUseCase
   * and UnFollowMemberUseCase are distinct types, so the follow pair cannot be passed in swapped
   * positions.
   */
  public static UserProfileViewModel newInstance(SavedStateHandle savedStateHandle,
      SystemUtils systemUtils, AppUserManager appUserManager, UserPref userPref,
      GetUserProfileUseCase getUserProfileUseCase, FollowMemberUseCase followMemberUseCase,
      UnFollowMemberUseCase unFollowMemberUseCase, CreateRoomChatUseCase createRoomChatUseCase,
      GetCartCountUseCase getCartCountUseCase, GetTotalRedDotChatUseCase getTotalRedDotChatUseCase,
      GetUnReadNotificationNumberUseCase getUnReadNotificationNumberUseCase,
      BlockUserUseCase blockUserUseCase, AppStageChangeManager appStageChangeManager,
      AppManagerStateChangeObs appManagerStateChangeObs) {
    // Argument order must mirror the UserProfileViewModel constructor. All fourteen types differ,
    // so a misordered argument is a compile error rather than wrong wiring at run time.
    return new UserProfileViewModel(savedStateHandle, systemUtils, appUserManager, userPref, getUserProfileUseCase, followMemberUseCase, unFollowMemberUseCase, createRoomChatUseCase, getCartCountUseCase, getTotalRedDotChatUseCase, getUnReadNotificationNumberUseCase, blockUserUseCase, appStageChangeManager, appManagerStateChangeObs);
  }
}
