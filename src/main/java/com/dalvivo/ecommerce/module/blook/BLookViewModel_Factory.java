/*
 * Builds BLookViewModel instances for Dagger. The constructor stores nine providers without
 * calling them. Each get() calls get() on every provider and passes the results by position to
 * newInstance, which invokes the view model's constructor. create is the static way to wire the
 * providers, and newInstance serves callers that already hold resolved dependencies. Nothing is
 * cached here, so each get() constructs a new view model.
 */
package com.dalvivo.ecommerce.module.blook;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.blook.GetAllBLookUseCase;
import com.dalvivo.ecommerce.usecase.blook.GetAllHashTagUseCase;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.chat.GetTotalRedDotChatUseCase;
import com.dalvivo.notification.usecase.notification.GetUnReadNotificationNumberUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BLookViewModel_Factory implements Factory<BLookViewModel> {
  /**
   * Like every provider field here, this one is read only inside get() and never at construction.
   * Dependencies are therefore resolved each time a view model is built, not when the factory is
   * created.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<GetAllBLookUseCase> getAllBLookUseCaseProvider;

  private final Provider<GetAllHashTagUseCase> getAllHashTagUseCaseProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  private final Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider;

  private final Provider<GetUnReadNotificationNumberUseCase> getUnReadNotificationNumberUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  /**
   * Only stores references, so a null provider is not detected here. It surfaces as a
   * NullPointerException when get() calls it.
   */
  public BLookViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<GetAllBLookUseCase> getAllBLookUseCaseProvider,
      Provider<GetAllHashTagUseCase> getAllHashTagUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider,
      Provider<GetUnReadNotificationNumberUseCase> getUnReadNotificationNumberUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.userPrefProvider = userPrefProvider;
    this.getAllBLookUseCaseProvider = getAllBLookUseCaseProvider;
    this.getAllHashTagUseCaseProvider = getAllHashTagUseCaseProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
    this.getTotalRedDotChatUseCaseProvider = getTotalRedDotChatUseCaseProvider;
    this.getUnReadNotificationNumberUseCaseProvider = getUnReadNotificationNumberUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
  }

  @Override
  public BLookViewModel get() {
    // Arguments are positional and must follow newInstance's parameter list: savedStateHandle,
    // errorUtils, userPref, the two BLook and hashtag use cases, cart count, chat red dot, unread
    // notifications, and then the app state observer. Each provider is queried once per call.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), userPrefProvider.get(), getAllBLookUseCaseProvider.get(), getAllHashTagUseCaseProvider.get(), getCartCountUseCaseProvider.get(), getTotalRedDotChatUseCaseProvider.get(), getUnReadNotificationNumberUseCaseProvider.get(), appManagerStateChangeObsProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same parameter order. It adds no validation and
   * returns a new factory each time, unlike the shared instance used by the key factory.
   */
  public static BLookViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<GetAllBLookUseCase> getAllBLookUseCaseProvider,
      Provider<GetAllHashTagUseCase> getAllHashTagUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider,
      Provider<GetUnReadNotificationNumberUseCase> getUnReadNotificationNumberUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    return new BLookViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, userPrefProvider, getAllBLookUseCaseProvider, getAllHashTagUseCaseProvider, getCartCountUseCaseProvider, getTotalRedDotChatUseCaseProvider, getUnReadNotificationNumberUseCaseProvider, appManagerStateChangeObsProvider);
  }

  /**
   * Calls BLookViewModel's constructor directly with already-resolved dependencies, so that
   * constructor must accept exactly these nine types in this order. Adding or reordering a
   * view-model dependency means updating this method, get(), create and the constructor together.
   */
  public static BLookViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, UserPref userPref, GetAllBLookUseCase getAllBLookUseCase,
      GetAllHashTagUseCase getAllHashTagUseCase, GetCartCountUseCase getCartCountUseCase,
      GetTotalRedDotChatUseCase getTotalRedDotChatUseCase,
      GetUnReadNotificationNumberUseCase getUnReadNotificationNumberUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs) {
    return new BLookViewModel(savedStateHandle, errorUtils, userPref, getAllBLookUseCase, getAllHashTagUseCase, getCartCountUseCase, getTotalRedDotChatUseCase, getUnReadNotificationNumberUseCase, appManagerStateChangeObs);
  }
}
