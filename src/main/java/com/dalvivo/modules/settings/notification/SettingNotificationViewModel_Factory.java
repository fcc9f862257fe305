/*
 * Builds SettingNotificationViewModel instances for Dagger. It holds two providers, one for a
 * SavedStateHandle and one for an AppPref. Each get call resolves both providers and passes the
 * results to newInstance, which is the one place that calls the view model's constructor.
 */
package com.dalvivo.modules.settings.notification;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.shared.AppPref;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingNotificationViewModel_Factory implements Factory<SettingNotificationViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppPref> appPrefProvider;

  public SettingNotificationViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppPref> appPrefProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appPrefProvider = appPrefProvider;
  }

  @Override
  public SettingNotificationViewModel get() {
    // Resolves both providers on every call and returns a new view model each time. Whether the
    // AppPref is shared between view models depends on how its binding is scoped, not on anything
    // done here.
    return newInstance(savedStateHandleProvider.get(), appPrefProvider.get());
  }

  public static SettingNotificationViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<AppPref> appPrefProvider) {
    // Only stores the providers; nothing is resolved until get runs.
    return new SettingNotificationViewModel_Factory(savedStateHandleProvider, appPrefProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the view model without going through
   * the providers.
   */
  public static SettingNotificationViewModel newInstance(SavedStateHandle savedStateHandle,
      AppPref appPref) {
    return new SettingNotificationViewModel(savedStateHandle, appPref);
  }
}
