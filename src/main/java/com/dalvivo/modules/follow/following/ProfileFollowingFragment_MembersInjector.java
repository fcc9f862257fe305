/*
 * Injects a ProfileFollowingFragment with two UserPref values. injectMembers sets the base
 * community fragment's field through BaseCommunityFragment_MembersInjector, then the fragment's
 * own userPref. Both come from separate providers asked once per call, so the two fields share one
 * UserPref only if the providers are scoped to return it.
 */
package com.dalvivo.modules.follow.following;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProfileFollowingFragment_MembersInjector implements MembersInjector<ProfileFollowingFragment> {
  // Feeds the inherited UserPref field, which is set through the base fragment's injector.
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public ProfileFollowingFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<ProfileFollowingFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider) {
    return new ProfileFollowingFragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(ProfileFollowingFragment instance) {
    // Base-class field first, then the subclass field; each provider's get runs here at injection
    // time.
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  // Writes the field directly without any check, so a null argument leaves userPref null.
  public static void injectUserPref(ProfileFollowingFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}
