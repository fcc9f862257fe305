/*
 * Fills the dependency fields of an InitInterestFragment. injectMembers reads one value from each
 * of three providers and assigns them in order: first the base-class user preference through
 * BaseCommunityFragment_MembersInjector, then appPref, then userPref. The static inject methods
 * each write exactly one field, so a single value can be set on its own.
 */
package com.dalvivo.modules.suggest.interest;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;
import com.dalvivo.shared.AppPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InitInterestFragment_MembersInjector implements MembersInjector<InitInterestFragment> {
  /**
   * Feeds the base fragment's user preference. It is held apart from userPrefProvider even though
   * both yield UserPref, so the two fields can receive different objects.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<AppPref> appPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public InitInterestFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<AppPref> appPrefProvider, Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.appPrefProvider = appPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<InitInterestFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<AppPref> appPrefProvider,
      Provider<UserPref> userPrefProvider) {
    return new InitInterestFragment_MembersInjector(baseUserPrefProvider, appPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(InitInterestFragment instance) {
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectAppPref(instance, appPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectAppPref(InitInterestFragment instance, AppPref appPref) {
    instance.appPref = appPref;
  }

  public static void injectUserPref(InitInterestFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}
