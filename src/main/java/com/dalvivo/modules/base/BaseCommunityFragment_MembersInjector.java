/*
 * Sets the single field of a BaseCommunityFragment, its user preference, from one provider.
 */
package com.dalvivo.modules.base;

import com.dalvivo.authentication.prefs.UserPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseCommunityFragment_MembersInjector implements MembersInjector<BaseCommunityFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  public BaseCommunityFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
  }

  public static MembersInjector<BaseCommunityFragment> create(
      Provider<UserPref> baseUserPrefProvider) {
    return new BaseCommunityFragment_MembersInjector(baseUserPrefProvider);
  }

  @Override
  public void injectMembers(BaseCommunityFragment instance) {
    injectBaseUserPref(instance, baseUserPrefProvider.get());
  }

  /**
   * WelcomeFragment's injector also calls this method, passing a subclass instance, so changing
   * its signature affects that injector too.
   */
  public static void injectBaseUserPref(BaseCommunityFragment instance, UserPref baseUserPref) {
    instance.baseUserPref = baseUserPref;
  }
}
