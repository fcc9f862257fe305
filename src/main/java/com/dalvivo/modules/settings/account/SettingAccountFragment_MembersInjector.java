/*
 * Fills the injectable fields of a SettingAccountFragment from two UserPref providers.
 * injectMembers first passes one value to the inherited-field setter in
 * BaseCommunityFragment_MembersInjector, then writes the fragment's own userPref field through
 * injectUserPref. The static create and injectUserPref methods let the container either wire in
 * providers or set the field directly.
 */
package com.dalvivo.modules.settings.account;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingAccountFragment_MembersInjector implements MembersInjector<SettingAccountFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public SettingAccountFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<SettingAccountFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider) {
    return new SettingAccountFragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(SettingAccountFragment instance) {
    // Each provider is queried once per call, so whether both fields share one UserPref object
    // depends on how the providers are bound.
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectUserPref(SettingAccountFragment instance, UserPref userPref) {
    // Plain field assignment requires userPref to be non-private in SettingAccountFragment.
    instance.userPref = userPref;
  }
}
