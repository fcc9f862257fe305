/*
 * Fills both UserPref fields of a HomeProfileV2Fragment from two separate providers. injectMembers
 * first sets the base-class field through BaseCommunityFragment_MembersInjector, then sets the
 * fragment's own userPref field. Each provider is asked once per call, so the two fields may hold
 * the same instance or different ones, depending on what the providers return.
 */
package com.dalvivo.modules.main.profile;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeProfileV2Fragment_MembersInjector implements MembersInjector<HomeProfileV2Fragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public HomeProfileV2Fragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<HomeProfileV2Fragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider) {
    return new HomeProfileV2Fragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(HomeProfileV2Fragment instance) {
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  /**
   * Writes the field directly with no null check, and being static it can be called without an
   * injector instance.
   */
  public static void injectUserPref(HomeProfileV2Fragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}
