/*
 * Fills a DarkModeFragment's injected fields from two providers. The UserPref goes through the
 * base fragment's injector, and the AppPref is written straight into the fragment's appPref field.
 * Each injectMembers call asks both providers for a fresh value, so any sharing of instances
 * depends on how those providers are scoped.
 */
package com.dalvivo.modules.settings.darkmode;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;
import com.dalvivo.shared.AppPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DarkModeFragment_MembersInjector implements MembersInjector<DarkModeFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<AppPref> appPrefProvider;

  public DarkModeFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<AppPref> appPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.appPrefProvider = appPrefProvider;
  }

  public static MembersInjector<DarkModeFragment> create(Provider<UserPref> baseUserPrefProvider,
      Provider<AppPref> appPrefProvider) {
    return new DarkModeFragment_MembersInjector(baseUserPrefProvider, appPrefProvider);
  }

  @Override
  public void injectMembers(DarkModeFragment instance) {
    // The base-class member is set before the fragment's own field.
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectAppPref(instance, appPrefProvider.get());
  }

  /**
   * Static, so code holding an AppPref can set the field without building this injector; appPref
   * must stay visible within this package.
   */
  public static void injectAppPref(DarkModeFragment instance, AppPref appPref) {
    instance.appPref = appPref;
  }
}
