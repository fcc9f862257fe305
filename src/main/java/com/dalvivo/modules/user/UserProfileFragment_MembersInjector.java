/*
 * Fills the dependency fields of a UserProfileFragment. injectMembers reads one value from each of
 * three providers and assigns them in order: first the base-class user preference through
 * BaseCommunityFragment_MembersInjector, then appPref, then userPref. The static inject methods
 * each set exactly one field, so a single value can be written on its own.
 */
package com.dalvivo.modules.user;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;
import com.dalvivo.shared.AppPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileFragment_MembersInjector implements MembersInjector<UserProfileFragment> {
  /**
   * Base fragment's UserPref source, separate from userPrefProvider, so the two fields may get
   * different objects unless the binding is scoped.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<AppPref> appPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public UserProfileFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<AppPref> appPrefProvider, Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.appPrefProvider = appPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<UserProfileFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<AppPref> appPrefProvider,
      Provider<UserPref> userPrefProvider) {
    return new UserProfileFragment_MembersInjector(baseUserPrefProvider, appPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(UserProfileFragment instance) {
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectAppPref(instance, appPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectAppPref(UserProfileFragment instance, AppPref appPref) {
    instance.appPref = appPref;
  }

  public static void injectUserPref(UserProfileFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}
