/*
 * Builds HomeCommunityViewModel instances for Dagger from six stored providers. The constructor
 * and create only keep the providers and resolve nothing. get() calls each provider's get() once
 * and passes the six values, in constructor order, to newInstance. This class keeps no instance,
 * so every get() constructs a new view model. newInstance is the provider-free path for callers
 * that already hold the dependencies.
 */
package com.dalvivo.modules.main.home;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.usecase.chat.GetTotalRedDotChatUseCase;
import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.shared.AppManagerStateChangeObs;
import com.dalvivo.usecases.notification.GetUnReadNotificationNumberUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeCommunityViewModel_Factory implements Factory<HomeCommunityViewModel> {
  /**
   * Resolved again on every get(), so each new view model receives whatever this provider returns
   * at that call.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<GetUnReadNotificationNumberUseCase> getUnReadNotificationNumberUseCaseProvider;

  private final Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  public HomeCommunityViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<SystemUtils> systemUtilsProvider,
      Provider<GetUnReadNotificationNumberUseCase> getUnReadNotificationNumberUseCaseProvider,
      Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.getUnReadNotificationNumberUseCaseProvider = getUnReadNotificationNumberUseCaseProvider;
    this.getTotalRedDotChatUseCaseProvider = getTotalRedDotChatUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
  }

  /**
   * Values are resolved left to right in the constructor's parameter order. Adding a parameter to
   * HomeCommunityViewModel means adding a field, a constructor argument, a create argument and a
   * newInstance argument, each in the matching position. If any provider throws, newInstance is
   * never reached and no view model is built.
   */
  @Override
  public HomeCommunityViewModel get() {
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), systemUtilsProvider.get(), getUnReadNotificationNumberUseCaseProvider.get(), getTotalRedDotChatUseCaseProvider.get(), appManagerStateChangeObsProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same six providers in the same order. It does
   * no null checks, so a null provider only fails later, when get() dereferences it.
   */
  public static HomeCommunityViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<GetUnReadNotificationNumberUseCase> getUnReadNotificationNumberUseCaseProvider,
      Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    return new HomeCommunityViewModel_Factory(savedStateHandleProvider, userPrefProvider, systemUtilsProvider, getUnReadNotificationNumberUseCaseProvider, getTotalRedDotChatUseCaseProvider, appManagerStateChangeObsProvider);
  }

  /**
   * Calls the HomeCommunityViewModel constructor directly with already-resolved values and touches
   * no provider.
   */
  public static HomeCommunityViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, SystemUtils systemUtils,
      GetUnReadNotificationNumberUseCase getUnReadNotificationNumberUseCase,
      GetTotalRedDotChatUseCase getTotalRedDotChatUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs) {
    return new HomeCommunityViewModel(savedStateHandle, userPref, systemUtils, getUnReadNotificationNumberUseCase, getTotalRedDotChatUseCase, appManagerStateChangeObs);
  }
}
