/*
 * Fills seven dependency fields of an App object from Dagger providers. The constructor or create
 * stores the providers, and injectMembers calls get() on each in a fixed order. Each result goes
 * to a matching static inject method, which writes one App field directly. The static methods can
 * also be called on their own to set a single field without the others.
 */
package com.dalvivo;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.manager.AppStageChangeManager;
import com.dalvivo.shared.AppManagerStateChangeObs;
import com.dalvivo.shared.AppPref;
import com.dalvivo.shared.StorageDirProviderImpl;
import com.dalvivo.utils.BackgroundMusicManager;

import com.dalvivo.utils.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class App_MembersInjector implements MembersInjector<App> {
  // Providers are stored instead of values, so each injectMembers call asks them again; whether
  // that yields a new or a shared object depends on the provider.
  private final Provider<AppPref> appPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<AppStageChangeManager> appStageChangeManagerProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<StorageDirProviderImpl> storageDirProvider;

  private final Provider<BackgroundMusicManager> backgroundMusicManagerProvider;

  public App_MembersInjector(Provider<AppPref> appPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<NetworkUtils> networkUtilsProvider,
      Provider<AppStageChangeManager> appStageChangeManagerProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<StorageDirProviderImpl> storageDirProvider,
      Provider<BackgroundMusicManager> backgroundMusicManagerProvider) {
    this.appPrefProvider = appPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.appStageChangeManagerProvider = appStageChangeManagerProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.storageDirProvider = storageDirProvider;
    this.backgroundMusicManagerProvider = backgroundMusicManagerProvider;
  }

  // Static factory that does the same as the constructor; arguments must be passed in the same
  // order as the fields.
  public static MembersInjector<App> create(Provider<AppPref> appPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<NetworkUtils> networkUtilsProvider,
      Provider<AppStageChangeManager> appStageChangeManagerProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<StorageDirProviderImpl> storageDirProvider,
      Provider<BackgroundMusicManager> backgroundMusicManagerProvider) {
    return new App_MembersInjector(appPrefProvider, userPrefProvider, networkUtilsProvider, appStageChangeManagerProvider, appManagerStateChangeObsProvider, storageDirProvider, backgroundMusicManagerProvider);
  }

  // Fields are assigned in the order listed. If one get() throws, the fields set before it stay
  // assigned and the rest are left untouched. Nothing here checks for null, so a provider that
  // returns null leaves that field null.
  @Override
  public void injectMembers(App instance) {
    injectAppPref(instance, appPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectNetworkUtils(instance, networkUtilsProvider.get());
    injectAppStageChangeManager(instance, appStageChangeManagerProvider.get());
    injectAppManagerStateChangeObs(instance, appManagerStateChangeObsProvider.get());
    injectStorageDirProvider(instance, storageDirProvider.get());
    injectBackgroundMusicManager(instance, backgroundMusicManagerProvider.get());
  }

  // Each static inject method writes straight to an App field, so those fields must be visible
  // within the com.dalvivo package rather than private.
  public static void injectAppPref(App instance, AppPref appPref) {
    instance.appPref = appPref;
  }

  public static void injectUserPref(App instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectNetworkUtils(App instance, NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }

  public static void injectAppStageChangeManager(App instance,
      AppStageChangeManager appStageChangeManager) {
    instance.appStageChangeManager = appStageChangeManager;
  }

  public static void injectAppManagerStateChangeObs(App instance,
      AppManagerStateChangeObs appManagerStateChangeObs) {
    instance.appManagerStateChangeObs = appManagerStateChangeObs;
  }

  public static void injectStorageDirProvider(App instance,
      StorageDirProviderImpl storageDirProvider) {
    instance.storageDirProvider = storageDirProvider;
  }

  public static void injectBackgroundMusicManager(App instance,
      BackgroundMusicManager backgroundMusicManager) {
    instance.backgroundMusicManager = backgroundMusicManager;
  }
}
