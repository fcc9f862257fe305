/*
 * Builds ProfileHomeViewModel instances for Dagger's Factory contract. Nine providers are held
 * from construction. Each get() call pulls one value from every provider and passes them, in a
 * fixed order, to newInstance, which calls the view model constructor. create is a static route to
 * the same constructor, and newInstance lets a caller pass already-resolved dependencies without
 * any providers.
 */
package com.dalvivo.modules.main.profile;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.authentication.usecase.user.GetMyProfileUseCase;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.chat.GetTotalRedDotChatUseCase;
import com.dalvivo.ecommerce.usecase.order.GetUnreadCountOrderUseCase;
import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.notification.usecase.notification.GetUnReadNotificationNumberUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileHomeViewModel_Factory implements Factory<ProfileHomeViewModel> {
  /**
   * Each provider field is read only by get() and is never reassigned after the constructor, so a
   * factory stays bound to the providers it was built with.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetMyProfileUseCase> getMyProfileUseCaseProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  private final Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider;

  private final Provider<GetUnReadNotificationNumberUseCase> getUnReadNotificationNumberUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<GetUnreadCountOrderUseCase> getUnreadCountOrderUseCaseProvider;

  public ProfileHomeViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetMyProfileUseCase> getMyProfileUseCaseProvider, Provider<UserPref> userPrefProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider,
      Provider<GetUnReadNotificationNumberUseCase> getUnReadNotificationNumberUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetUnreadCountOrderUseCase> getUnreadCountOrderUseCaseProvider) {
    // Nothing is checked for null here; a null provider is stored as is and only fails with a
    // NullPointerException when get() dereferences it.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getMyProfileUseCaseProvider = getMyProfileUseCaseProvider;
    this.userPrefProvider = userPrefProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
    this.getTotalRedDotChatUseCaseProvider = getTotalRedDotChatUseCaseProvider;
    this.getUnReadNotificationNumberUseCaseProvider = getUnReadNotificationNumberUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.getUnreadCountOrderUseCaseProvider = getUnreadCountOrderUseCaseProvider;
  }

  @Override
  public ProfileHomeViewModel get() {
    // Calls every provider's get() on each invocation, in argument order from savedStateHandle to
    // getUnreadCountOrderUseCase, so any scoping comes from the providers and not from this
    // factory. If one provider throws, the later ones are not reached and no view model is built.
    return newInstance(savedStateHandleProvider.get(), getMyProfileUseCaseProvider.get(), userPrefProvider.get(), systemUtilsProvider.get(), getCartCountUseCaseProvider.get(), getTotalRedDotChatUseCaseProvider.get(), getUnReadNotificationNumberUseCaseProvider.get(), appManagerStateChangeObsProvider.get(), getUnreadCountOrderUseCaseProvider.get());
  }

  /**
   * Works the same as the constructor and returns a new factory on every call rather than a shared
   * one.
   */
  public static ProfileHomeViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetMyProfileUseCase> getMyProfileUseCaseProvider, Provider<UserPref> userPrefProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider,
      Provider<GetUnReadNotificationNumberUseCase> getUnReadNotificationNumberUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetUnreadCountOrderUseCase> getUnreadCountOrderUseCaseProvider) {
    return new ProfileHomeViewModel_Factory(savedStateHandleProvider, getMyProfileUseCaseProvider, userPrefProvider, systemUtilsProvider, getCartCountUseCaseProvider, getTotalRedDotChatUseCaseProvider, getUnReadNotificationNumberUseCaseProvider, appManagerStateChangeObsProvider, getUnreadCountOrderUseCaseProvider);
  }

  /**
   * Passes its nine arguments straight to the ProfileHomeViewModel constructor in the same order,
   * so this parameter list must match that constructor. Any change to the view model's constructor
   * needs the same change here, in get(), and in the fields and constructor above.
   */
  public static ProfileHomeViewModel newInstance(SavedStateHandle savedStateHandle,
      GetMyProfileUseCase getMyProfileUseCase, UserPref userPref, SystemUtils systemUtils,
      GetCartCountUseCase getCartCountUseCase, GetTotalRedDotChatUseCase getTotalRedDotChatUseCase,
      GetUnReadNotificationNumberUseCase getUnReadNotificationNumberUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs,
      GetUnreadCountOrderUseCase getUnreadCountOrderUseCase) {
    return new ProfileHomeViewModel(savedStateHandle, getMyProfileUseCase, userPref, systemUtils, getCartCountUseCase, getTotalRedDotChatUseCase, getUnReadNotificationNumberUseCase, appManagerStateChangeObs, getUnreadCountOrderUseCase);
  }
}
