/*
 * Builds BodyShapeSettingViewModel instances for Dagger from seven providers. The constructor only
 * stores the providers. Each get() call asks every provider for a value and passes the results, in
 * constructor order, to newInstance, which calls the ViewModel constructor. create is a static
 * shortcut to the constructor. newInstance lets a caller that already holds the seven dependencies
 * build the ViewModel without any providers.
 */
package com.dalvivo.modules.bodyshade.settings;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.authentication.usecase.user.GetMyProfileUseCase;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.shared.AppManagerStateChangeObs;
import com.dalvivo.usecases.bodyshape.CalculateBodyShapeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BodyShapeSettingViewModel_Factory implements Factory<BodyShapeSettingViewModel> {
  // Holds one provider per ViewModel constructor parameter. They are kept for the factory's
  // lifetime and queried again on every get().
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<LanguagePref> languagePrefProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<CalculateBodyShapeUseCase> calculateBodyShapeUseCaseProvider;

  private final Provider<GetMyProfileUseCase> getMyProfileUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  public BodyShapeSettingViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<LanguagePref> languagePrefProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<CalculateBodyShapeUseCase> calculateBodyShapeUseCaseProvider,
      Provider<GetMyProfileUseCase> getMyProfileUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.languagePrefProvider = languagePrefProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.calculateBodyShapeUseCaseProvider = calculateBodyShapeUseCaseProvider;
    this.getMyProfileUseCaseProvider = getMyProfileUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
  }

  @Override
  public BodyShapeSettingViewModel get() {
    // Calls get() on all seven providers each time, so two calls give two separate ViewModels.
    // Whether those ViewModels share dependencies depends on how each provider is scoped. An
    // exception from any provider propagates, and no ViewModel is built.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), languagePrefProvider.get(), systemUtilsProvider.get(), calculateBodyShapeUseCaseProvider.get(), getMyProfileUseCaseProvider.get(), appManagerStateChangeObsProvider.get());
  }

  public static BodyShapeSettingViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<LanguagePref> languagePrefProvider, Provider<SystemUtils> systemUtilsProvider,
      Provider<CalculateBodyShapeUseCase> calculateBodyShapeUseCaseProvider,
      Provider<GetMyProfileUseCase> getMyProfileUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    // All seven parameter types differ, so passing them in the wrong order here would fail to
    // compile rather than wire a dependency to the wrong slot.
    return new BodyShapeSettingViewModel_Factory(savedStateHandleProvider, userPrefProvider, languagePrefProvider, systemUtilsProvider, calculateBodyShapeUseCaseProvider, getMyProfileUseCaseProvider, appManagerStateChangeObsProvider);
  }

  public static BodyShapeSettingViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, LanguagePref languagePref, SystemUtils systemUtils,
      CalculateBodyShapeUseCase calculateBodyShapeUseCase,
      GetMyProfileUseCase getMyProfileUseCase, AppManagerStateChangeObs appManagerStateChangeObs) {
    // Performs no checks of its own; whatever the caller supplies, null included, goes straight to
    // the ViewModel constructor.
    return new BodyShapeSettingViewModel(savedStateHandle, userPref, languagePref, systemUtils, calculateBodyShapeUseCase, getMyProfileUseCase, appManagerStateChangeObs);
  }
}
