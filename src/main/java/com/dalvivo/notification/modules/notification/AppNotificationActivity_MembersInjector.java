/*
 * Fills the userPref and featuresManager fields of an AppNotificationActivity from two providers.
 * injectMembers takes one value from each provider and writes it straight into the matching field,
 * while the static inject methods perform the same write with a value obtained elsewhere. The
 * fields are assigned directly, so they must stay reachable from this package.
 */
package com.dalvivo.notification.modules.notification;

import com.dalvivo.authentication.manager.FeaturesManager;
import com.dalvivo.authentication.prefs.UserPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppNotificationActivity_MembersInjector implements MembersInjector<AppNotificationActivity> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<FeaturesManager> featuresManagerProvider;

  public AppNotificationActivity_MembersInjector(Provider<UserPref> userPrefProvider,
      Provider<FeaturesManager> featuresManagerProvider) {
    this.userPrefProvider = userPrefProvider;
    this.featuresManagerProvider = featuresManagerProvider;
  }

  public static MembersInjector<AppNotificationActivity> create(
      Provider<UserPref> userPrefProvider, Provider<FeaturesManager> featuresManagerProvider) {
    return new AppNotificationActivity_MembersInjector(userPrefProvider, featuresManagerProvider);
  }

  @Override
  public void injectMembers(AppNotificationActivity instance) {
    // UserPref is set before FeaturesManager; the providers are asked again on each call, so
    // injecting the same activity twice overwrites both fields.
    injectUserPref(instance, userPrefProvider.get());
    injectFeaturesManager(instance, featuresManagerProvider.get());
  }

  public static void injectUserPref(AppNotificationActivity instance, UserPref userPref) {
    // No null check is made; whatever value is passed, including null, replaces the field.
    instance.userPref = userPref;
  }

  public static void injectFeaturesManager(AppNotificationActivity instance,
      FeaturesManager featuresManager) {
    instance.featuresManager = featuresManager;
  }
}
