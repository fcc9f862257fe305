/*
 * Fills the userPref and appLanguagePref fields of a SellerSearchOrderFragment. injectMembers
 * resolves both providers and passes each result to its own static setter, which assigns the field
 * directly. Each setter can also be called on its own to set just one field.
 */
package com.dalvivo.seller.module.order.search;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SellerSearchOrderFragment_MembersInjector implements MembersInjector<SellerSearchOrderFragment> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  public SellerSearchOrderFragment_MembersInjector(Provider<UserPref> userPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider) {
    this.userPrefProvider = userPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  public static MembersInjector<SellerSearchOrderFragment> create(
      Provider<UserPref> userPrefProvider, Provider<LanguagePref> appLanguagePrefProvider) {
    return new SellerSearchOrderFragment_MembersInjector(userPrefProvider, appLanguagePrefProvider);
  }

  @Override
  public void injectMembers(SellerSearchOrderFragment instance) {
    // User preference is injected before language preference, but each setter writes only its own
    // field, so this order does not change the result.
    injectUserPref(instance, userPrefProvider.get());
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  /**
   * Writes the field directly with no null check, so whatever value is passed, including null,
   * ends up on the fragment.
   */
  public static void injectUserPref(SellerSearchOrderFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectAppLanguagePref(SellerSearchOrderFragment instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }
}
