/*
 * Builds MainViewModel instances from ten providers, covering saved state, system utilities, user
 * and app preferences, push messaging, an app state observer and several use cases. create stores
 * the providers in a new factory. get asks each provider for one value and hands all ten to
 * newInstance, which passes them in the same order to the MainViewModel constructor. Nothing is
 * cached, so every get call creates a new view model and queries all ten providers again.
 * newInstance can also be called directly with ready values, which skips the providers.
 */
package com.dalvivo.modules.main;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.authentication.usecase.user.OnLogEventKOLUseCase;
import com.dalvivo.ecommerce.usecase.publics.GetAppVersionNumberV2UseCase;
import com.dalvivo.ecommerce.usecase.shortenlink.GetShortenLinkDetailUseCase;
import com.dalvivo.fcm.FcmHelper;
import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.shared.AppManagerStateChangeObs;
import com.dalvivo.shared.AppPref;
import com.dalvivo.usecases.notification.CreateDevicePushTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<AppPref> appPrefProvider;

  private final Provider<FcmHelper> fcmHelperProvider;

  private final Provider<CreateDevicePushTokenUseCase> createDevicePushTokenUseCaseProvider;

  private final Provider<GetAppVersionNumberV2UseCase> getAppVersionNumberUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<GetShortenLinkDetailUseCase> getShortenLinkDetailUseCaseProvider;

  private final Provider<OnLogEventKOLUseCase> onLogEventKOLUseCaseProvider;

  // Each argument is stored unchanged, and no provider is called here, so building the factory
  // creates no dependencies.
  public MainViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<AppPref> appPrefProvider, Provider<FcmHelper> fcmHelperProvider,
      Provider<CreateDevicePushTokenUseCase> createDevicePushTokenUseCaseProvider,
      Provider<GetAppVersionNumberV2UseCase> getAppVersionNumberUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetShortenLinkDetailUseCase> getShortenLinkDetailUseCaseProvider,
      Provider<OnLogEventKOLUseCase> onLogEventKOLUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.userPrefProvider = userPrefProvider;
    this.appPrefProvider = appPrefProvider;
    this.fcmHelperProvider = fcmHelperProvider;
    this.createDevicePushTokenUseCaseProvider = createDevicePushTokenUseCaseProvider;
    this.getAppVersionNumberUseCaseProvider = getAppVersionNumberUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.getShortenLinkDetailUseCaseProvider = getShortenLinkDetailUseCaseProvider;
    this.onLogEventKOLUseCaseProvider = onLogEventKOLUseCaseProvider;
  }

  @Override
  public MainViewModel get() {
    // Providers are queried left to right in constructor parameter order. If one throws, the
    // values already obtained are dropped and no view model is built.
    return newInstance(savedStateHandleProvider.get(), systemUtilsProvider.get(), userPrefProvider.get(), appPrefProvider.get(), fcmHelperProvider.get(), createDevicePushTokenUseCaseProvider.get(), getAppVersionNumberUseCaseProvider.get(), appManagerStateChangeObsProvider.get(), getShortenLinkDetailUseCaseProvider.get(), onLogEventKOLUseCaseProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<AppPref> appPrefProvider, Provider<FcmHelper> fcmHelperProvider,
      Provider<CreateDevicePushTokenUseCase> createDevicePushTokenUseCaseProvider,
      Provider<GetAppVersionNumberV2UseCase> getAppVersionNumberUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetShortenLinkDetailUseCase> getShortenLinkDetailUseCaseProvider,
      Provider<OnLogEventKOLUseCase> onLogEventKOLUseCaseProvider) {
    // create and the constructor take the same ten providers in the same order, so call sites can
    // use either one.
    return new MainViewModel_Factory(savedStateHandleProvider, systemUtilsProvider, userPrefProvider, appPrefProvider, fcmHelperProvider, createDevicePushTokenUseCaseProvider, getAppVersionNumberUseCaseProvider, appManagerStateChangeObsProvider, getShortenLinkDetailUseCaseProvider, onLogEventKOLUseCaseProvider);
  }

  // All ten parameter types are distinct, so a misplaced argument fails to compile rather than
  // quietly swapping dependencies.
  public static MainViewModel newInstance(SavedStateHandle savedStateHandle, SystemUtils systemUtils,
      UserPref userPref, AppPref appPref, FcmHelper fcmHelper,
      CreateDevicePushTokenUseCase createDevicePushTokenUseCase,
      GetAppVersionNumberV2UseCase getAppVersionNumberUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs,
      GetShortenLinkDetailUseCase getShortenLinkDetailUseCase,
      OnLogEventKOLUseCase onLogEventKOLUseCase) {
    return new MainViewModel(savedStateHandle, systemUtils, userPref, appPref, fcmHelper, createDevicePushTokenUseCase, getAppVersionNumberUseCase, appManagerStateChangeObs, getShortenLinkDetailUseCase, onLogEventKOLUseCase);
  }
}
