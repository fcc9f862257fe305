/*
 * Builds SettingAccountViewModel instances from eight providers: SavedStateHandle, ErrorUtils,
 * UserPref, AppPref, FcmHelper and the three user and notification use cases. The constructor and
 * the static create only store the providers. get() asks every provider for a value on each call
 * and passes the values to newInstance, which calls the view model constructor. Nothing is cached,
 * so each get() returns a new view model.
 */
package com.dalvivo.modules.settings.account;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.fcm.FcmHelper;
import com.dalvivo.shared.AppPref;
import com.dalvivo.usecases.notification.RemoveDevicePushTokenUseCase;
import com.dalvivo.usecases.user.GetMessageRequestDeleteAccountUseCase;
import com.dalvivo.usecases.user.RequestDeleteAccountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingAccountViewModel_Factory implements Factory<SettingAccountViewModel> {
  /**
   * One provider per SettingAccountViewModel constructor parameter, kept in the same order as that
   * constructor's parameters.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<AppPref> appPrefProvider;

  private final Provider<FcmHelper> fcmHelperProvider;

  private final Provider<RequestDeleteAccountUseCase> requestDeleteAccountUseCaseProvider;

  private final Provider<GetMessageRequestDeleteAccountUseCase> getMessageRequestDeleteAccountUseCaseProvider;

  private final Provider<RemoveDevicePushTokenUseCase> removeDevicePushTokenUseCaseProvider;

  public SettingAccountViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<AppPref> appPrefProvider, Provider<FcmHelper> fcmHelperProvider,
      Provider<RequestDeleteAccountUseCase> requestDeleteAccountUseCaseProvider,
      Provider<GetMessageRequestDeleteAccountUseCase> getMessageRequestDeleteAccountUseCaseProvider,
      Provider<RemoveDevicePushTokenUseCase> removeDevicePushTokenUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.userPrefProvider = userPrefProvider;
    this.appPrefProvider = appPrefProvider;
    this.fcmHelperProvider = fcmHelperProvider;
    this.requestDeleteAccountUseCaseProvider = requestDeleteAccountUseCaseProvider;
    this.getMessageRequestDeleteAccountUseCaseProvider = getMessageRequestDeleteAccountUseCaseProvider;
    this.removeDevicePushTokenUseCaseProvider = removeDevicePushTokenUseCaseProvider;
  }

  /**
   * Providers are resolved at call time, not when the factory is built. Java evaluates arguments
   * left to right, so if the fifth provider throws, the last three are never queried and no view
   * model is created.
   */
  @Override
  public SettingAccountViewModel get() {
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), userPrefProvider.get(), appPrefProvider.get(), fcmHelperProvider.get(), requestDeleteAccountUseCaseProvider.get(), getMessageRequestDeleteAccountUseCaseProvider.get(), removeDevicePushTokenUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor that returns a new factory on each call.
   */
  public static SettingAccountViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<AppPref> appPrefProvider, Provider<FcmHelper> fcmHelperProvider,
      Provider<RequestDeleteAccountUseCase> requestDeleteAccountUseCaseProvider,
      Provider<GetMessageRequestDeleteAccountUseCase> getMessageRequestDeleteAccountUseCaseProvider,
      Provider<RemoveDevicePushTokenUseCase> removeDevicePushTokenUseCaseProvider) {
    return new SettingAccountViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, userPrefProvider, appPrefProvider, fcmHelperProvider, requestDeleteAccountUseCaseProvider, getMessageRequestDeleteAccountUseCaseProvider, removeDevicePushTokenUseCaseProvider);
  }

  /**
   * Lets callers that already hold all eight dependencies build the view model without providers.
   * All eight parameter types differ, so passing arguments in the wrong order fails to compile
   * instead of silently swapping values.
   */
  public static SettingAccountViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, UserPref userPref, AppPref appPref, FcmHelper fcmHelper,
      RequestDeleteAccountUseCase requestDeleteAccountUseCase,
      GetMessageRequestDeleteAccountUseCase getMessageRequestDeleteAccountUseCase,
      RemoveDevicePushTokenUseCase removeDevicePushTokenUseCase) {
    return new SettingAccountViewModel(savedStateHandle, errorUtils, userPref, appPref, fcmHelper, requestDeleteAccountUseCase, getMessageRequestDeleteAccountUseCase, removeDevicePushTokenUseCase);
  }
}
