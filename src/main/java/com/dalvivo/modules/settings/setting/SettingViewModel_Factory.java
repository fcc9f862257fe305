/*
 * Creates SettingViewModel instances from seven providers: saved state, system utilities, two
 * preference stores, the FcmHelper, a shop-country setup use case and a push-token removal use
 * case. The constructor only stores the providers. Each get() resolves all seven and passes them
 * to newInstance, the single place that calls the view model constructor, so a new constructor
 * parameter needs a new field, constructor argument, create argument and newInstance argument.
 */
package com.dalvivo.modules.settings.setting;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.fcm.FcmHelper;
import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.seller.usecase.setting.InitShopCountryUseCase;
import com.dalvivo.shared.AppPref;
import com.dalvivo.usecases.notification.RemoveDevicePushTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
  // Fields hold providers rather than values, so dependencies are resolved only when get() builds
  // a view model.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<AppPref> appPrefProvider;

  private final Provider<FcmHelper> fcmHelperProvider;

  private final Provider<InitShopCountryUseCase> initShopCountryUseCaseProvider;

  private final Provider<RemoveDevicePushTokenUseCase> removeDevicePushTokenUseCaseProvider;

  public SettingViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<AppPref> appPrefProvider, Provider<FcmHelper> fcmHelperProvider,
      Provider<InitShopCountryUseCase> initShopCountryUseCaseProvider,
      Provider<RemoveDevicePushTokenUseCase> removeDevicePushTokenUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.userPrefProvider = userPrefProvider;
    this.appPrefProvider = appPrefProvider;
    this.fcmHelperProvider = fcmHelperProvider;
    this.initShopCountryUseCaseProvider = initShopCountryUseCaseProvider;
    this.removeDevicePushTokenUseCaseProvider = removeDevicePushTokenUseCaseProvider;
  }

  @Override
  public SettingViewModel get() {
    // Providers are resolved left to right, matching the constructor's parameter order. If any
    // get() throws, the remaining providers are not called and no view model is built. Each call
    // returns a new instance.
    return newInstance(savedStateHandleProvider.get(), systemUtilsProvider.get(), userPrefProvider.get(), appPrefProvider.get(), fcmHelperProvider.get(), initShopCountryUseCaseProvider.get(), removeDevicePushTokenUseCaseProvider.get());
  }

  // Static alternative to the constructor with the same seven providers in the same order. It
  // resolves nothing.
  public static SettingViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<AppPref> appPrefProvider, Provider<FcmHelper> fcmHelperProvider,
      Provider<InitShopCountryUseCase> initShopCountryUseCaseProvider,
      Provider<RemoveDevicePushTokenUseCase> removeDevicePushTokenUseCaseProvider) {
    return new SettingViewModel_Factory(savedStateHandleProvider, systemUtilsProvider, userPrefProvider, appPrefProvider, fcmHelperProvider, initShopCountryUseCaseProvider, removeDevicePushTokenUseCaseProvider);
  }

  // Takes already resolved values, so it can build a view model without any provider, for example
  // from test doubles.
  public static SettingViewModel newInstance(SavedStateHandle savedStateHandle,
      SystemUtils systemUtils, UserPref userPref, AppPref appPref, FcmHelper fcmHelper,
      InitShopCountryUseCase initShopCountryUseCase,
      RemoveDevicePushTokenUseCase removeDevicePushTokenUseCase) {
    return new SettingViewModel(savedStateHandle, systemUtils, userPref, appPref, fcmHelper, initShopCountryUseCase, removeDevicePushTokenUseCase);
  }
}
