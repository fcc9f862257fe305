/*
 * Fills the injectable fields of a ReferralFragment: the user preference declared in its base
 * class and its own language preference. Each injectMembers call asks both providers for a value,
 * so whether instances are shared depends on how those providers are scoped.
 */
package com.dalvivo.modules.settings.referral;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.modules.base.BaseCommunityFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReferralFragment_MembersInjector implements MembersInjector<ReferralFragment> {
  // Feeds the base-class field, which BaseCommunityFragment_MembersInjector writes.
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  public ReferralFragment_MembersInjector(
      Provider<UserPref> baseUserPrefProvider, Provider<LanguagePref> appLanguagePrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  public static MembersInjector<ReferralFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<LanguagePref> appLanguagePrefProvider) {
    return new ReferralFragment_MembersInjector(baseUserPrefProvider, appLanguagePrefProvider);
  }

  @Override
  public void injectMembers(ReferralFragment instance) {
    // The base-class field is set first, through the base class's own injector, and the subclass
    // field after it.
    BaseCommunityFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  // Static, so a caller can set this one field without a provider. It writes a field of another
  // class directly, so that field cannot be private, and it does no null check.
  public static void injectAppLanguagePref(ReferralFragment instance, LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }
}
