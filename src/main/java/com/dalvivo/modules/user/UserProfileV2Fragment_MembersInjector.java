/*
 * Fills UserProfileV2Fragment's dependencies from two providers. injectMembers first sets the
 * base-class user preference via BaseCommunityFragment_MembersInjector, then the fragment's own
 * userPref field. Unlike the UserProfileFragment injector, there is no AppPref here.
 */
package com.dalvivo.modules.user;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileV2Fragment_MembersInjector implements MembersInjector<UserProfileV2Fragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public UserProfileV2Fragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<UserProfileV2Fragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider) {
    return new UserProfileV2Fragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(UserProfileV2Fragment instance) {
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    // Each provider is queried separately, so the base and own fields may hold different UserPref
    // objects unless the binding is scoped.
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectUserPref(UserProfileV2Fragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}
