/*
 * Fills the two UserPref fields of a SettingProfileFragment. The inherited field is set through
 * BaseCommunityFragment_MembersInjector, then the fragment's own userPref is set directly. Each
 * field comes from its own provider, so they may or may not refer to the same object.
 */
package com.dalvivo.modules.settings.profile;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingProfileFragment_MembersInjector implements MembersInjector<SettingProfileFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public SettingProfileFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<SettingProfileFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider) {
    return new SettingProfileFragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(SettingProfileFragment instance) {
    // The base-class field is set first. Each provider is asked once per injectMembers call.
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  /**
   * Static so other injection code can set just this field.
   */
  public static void injectUserPref(SettingProfileFragment instance, UserPref userPref) {
    // Direct field write, so userPref cannot be private in the fragment.
    instance.userPref = userPref;
  }
}
