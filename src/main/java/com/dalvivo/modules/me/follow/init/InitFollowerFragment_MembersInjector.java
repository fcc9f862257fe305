/*
 * Fills the injectable fields of an InitFollowerFragment. injectMembers resolves a UserPref for
 * the field inherited from BaseCommunityFragment and an AppPref for the fragment's own appPref
 * field. It writes them in that order, superclass first.
 */
package com.dalvivo.modules.me.follow.init;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;
import com.dalvivo.shared.AppPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InitFollowerFragment_MembersInjector implements MembersInjector<InitFollowerFragment> {
  /**
   * Feeds only the superclass field. The write to it is delegated to
   * BaseCommunityFragment_MembersInjector rather than done here.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<AppPref> appPrefProvider;

  public InitFollowerFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<AppPref> appPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.appPrefProvider = appPrefProvider;
  }

  public static MembersInjector<InitFollowerFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<AppPref> appPrefProvider) {
    return new InitFollowerFragment_MembersInjector(baseUserPrefProvider, appPrefProvider);
  }

  @Override
  public void injectMembers(InitFollowerFragment instance) {
    // The base-class field is set before appPref, so the superclass part is complete when the
    // subclass field is written.
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectAppPref(instance, appPrefProvider.get());
  }

  /**
   * Static, so an AppPref that is already resolved can be placed without a provider; it writes the
   * package-visible field directly.
   */
  public static void injectAppPref(InitFollowerFragment instance, AppPref appPref) {
    instance.appPref = appPref;
  }
}
