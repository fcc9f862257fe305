/*
 * Creates HomeSellerViewModel instances from seven providers: a saved-state handle, error
 * utilities, user preferences, use cases for the profile, the chat red-dot total and the unread
 * notification count, and an app-state observer. The constructor and create only store the
 * providers; get resolves each one on every call and passes the results to newInstance. Each view
 * model therefore receives whatever its providers hand out at that moment, and newInstance
 * forwards its arguments positionally to the view model constructor.
 */
package com.dalvivo.seller.module.home;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.authentication.usecase.user.GetMyProfileUseCase;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.notification.usecase.notification.GetUnReadNotificationNumberUseCase;
import com.dalvivo.seller.usecase.chat.GetTotalRedDotChatUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeSellerViewModel_Factory implements Factory<HomeSellerViewModel> {
  /**
   * Supplies the handle holding the screen's saved state; like every other provider here it is
   * read once per get.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<UserPref> userPrefProvider;

  /**
   * Named getUserProfileUseCaseProvider but typed GetMyProfileUseCase; Dagger picks the binding by
   * the type, not by the name.
   */
  private final Provider<GetMyProfileUseCase> getUserProfileUseCaseProvider;

  private final Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider;

  private final Provider<GetUnReadNotificationNumberUseCase> getUnReadNotificationNumberUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  public HomeSellerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<GetMyProfileUseCase> getUserProfileUseCaseProvider,
      Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider,
      Provider<GetUnReadNotificationNumberUseCase> getUnReadNotificationNumberUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.userPrefProvider = userPrefProvider;
    this.getUserProfileUseCaseProvider = getUserProfileUseCaseProvider;
    this.getTotalRedDotChatUseCaseProvider = getTotalRedDotChatUseCaseProvider;
    this.getUnReadNotificationNumberUseCaseProvider = getUnReadNotificationNumberUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
  }

  @Override
  public HomeSellerViewModel get() {
    // Providers are resolved left to right in constructor-parameter order; none is cached here, so
    // an unscoped dependency is created anew for each view model.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), userPrefProvider.get(), getUserProfileUseCaseProvider.get(), getTotalRedDotChatUseCaseProvider.get(), getUnReadNotificationNumberUseCaseProvider.get(), appManagerStateChangeObsProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the key factories, which share one instance.
   */
  public static HomeSellerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<GetMyProfileUseCase> getUserProfileUseCaseProvider,
      Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider,
      Provider<GetUnReadNotificationNumberUseCase> getUnReadNotificationNumberUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    return new HomeSellerViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, userPrefProvider, getUserProfileUseCaseProvider, getTotalRedDotChatUseCaseProvider, getUnReadNotificationNumberUseCaseProvider, appManagerStateChangeObsProvider);
  }

  public static HomeSellerViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, UserPref userPref, GetMyProfileUseCase getUserProfileUseCase,
      GetTotalRedDotChatUseCase getTotalRedDotChatUseCase,
      GetUnReadNotificationNumberUseCase getUnReadNotificationNumberUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs) {
    // No null checks happen here; any null a provider returns reaches the constructor unchanged.
    return new HomeSellerViewModel(savedStateHandle, errorUtils, userPref, getUserProfileUseCase, getTotalRedDotChatUseCase, getUnReadNotificationNumberUseCase, appManagerStateChangeObs);
  }
}
