/*
 * Fills the injectable fields of a ProfileFollowerFragment from two UserPref providers.
 * injectMembers first sets the field inherited from the base community fragment through
 * BaseCommunityFragment_MembersInjector, then sets the fragment's own userPref field. Each
 * provider is asked once per injection, so whether both fields hold one shared UserPref depends on
 * how those providers are scoped.
 */
package com.dalvivo.modules.follow.follower;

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
public final class ProfileFollowerFragment_MembersInjector implements MembersInjector<ProfileFollowerFragment> {
  // Supplies the UserPref for the field declared on the base community fragment, not on this
  // fragment.
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public ProfileFollowerFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<ProfileFollowerFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider) {
    return new ProfileFollowerFragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(ProfileFollowerFragment instance) {
    // The inherited field is set before the fragment's own field.
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  // Public and static, so it can be called without an injector instance; it assigns the reference
  // as given, with no null check.
  public static void injectUserPref(ProfileFollowerFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}
