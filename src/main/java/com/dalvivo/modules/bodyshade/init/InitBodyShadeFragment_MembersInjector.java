/*
 * Fills two fields of an InitBodyShadeFragment. The user preferences field belongs to a supertype
 * and is set through that supertype's injector. The app preferences field is set here.
 */
package com.dalvivo.modules.bodyshade.init;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;
import com.dalvivo.shared.AppPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InitBodyShadeFragment_MembersInjector implements MembersInjector<InitBodyShadeFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<AppPref> appPrefProvider;

  public InitBodyShadeFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<AppPref> appPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.appPrefProvider = appPrefProvider;
  }

  public static MembersInjector<InitBodyShadeFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<AppPref> appPrefProvider) {
    return new InitBodyShadeFragment_MembersInjector(baseUserPrefProvider, appPrefProvider);
  }

  @Override
  public void injectMembers(InitBodyShadeFragment instance) {
    // Inherited field first, through the base injector's static method, so the supertype's
    // injection logic is reused rather than copied.
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectAppPref(instance, appPrefProvider.get());
  }

  /**
   * Static so other code can set this single field without building an injector instance.
   */
  public static void injectAppPref(InitBodyShadeFragment instance, AppPref appPref) {
    instance.appPref = appPref;
  }
}
