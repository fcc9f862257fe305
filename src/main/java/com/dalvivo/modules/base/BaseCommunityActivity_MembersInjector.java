/*
 * Sets the user preference and app preference fields of a BaseCommunityActivity from two
 * providers, in that order. Both setters are public and static, so they can be called without an
 * injector instance, for example for a subclass instance.
 */
package com.dalvivo.modules.base;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.shared.AppPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseCommunityActivity_MembersInjector implements MembersInjector<BaseCommunityActivity> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<AppPref> appPrefProvider;

  public BaseCommunityActivity_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<AppPref> appPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.appPrefProvider = appPrefProvider;
  }

  public static MembersInjector<BaseCommunityActivity> create(Provider<UserPref> baseUserPrefProvider,
      Provider<AppPref> appPrefProvider) {
    return new BaseCommunityActivity_MembersInjector(baseUserPrefProvider, appPrefProvider);
  }

  @Override
  public void injectMembers(BaseCommunityActivity instance) {
    injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectAppPref(instance, appPrefProvider.get());
  }

  /**
   * Writes the field directly, so the field must be reachable from this package.
   */
  public static void injectBaseUserPref(BaseCommunityActivity instance, UserPref baseUserPref) {
    instance.baseUserPref = baseUserPref;
  }

  public static void injectAppPref(BaseCommunityActivity instance, AppPref appPref) {
    instance.appPref = appPref;
  }
}
