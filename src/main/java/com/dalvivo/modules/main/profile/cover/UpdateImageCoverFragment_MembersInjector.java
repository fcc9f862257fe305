/*
 * Fills the injected UserPref fields of an UpdateImageCoverFragment. injectMembers first sets the
 * base-class field through BaseCommunityFragment_MembersInjector and then sets the fragment's own
 * userPref field. Each field comes from its own provider, so the two fields may receive different
 * UserPref objects depending on how those providers are scoped.
 */
package com.dalvivo.modules.main.profile.cover;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateImageCoverFragment_MembersInjector implements MembersInjector<UpdateImageCoverFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public UpdateImageCoverFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<UpdateImageCoverFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider) {
    return new UpdateImageCoverFragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(UpdateImageCoverFragment instance) {
    // The superclass field is injected before the subclass's own field.
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  /**
   * Writes the field directly, so userPref must be visible from this package and cannot be private
   * in UpdateImageCoverFragment.
   */
  public static void injectUserPref(UpdateImageCoverFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}
