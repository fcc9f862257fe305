/*
 * Fills the userPref and appLanguagePref fields of an InputSearchProductFragment that already
 * exists. injectMembers asks each stored provider for a value and writes it through the static
 * inject helpers, the user preference first and the language preference second.
 */
package com.dalvivo.seller.module.product.search;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InputSearchProductFragment_MembersInjector implements MembersInjector<InputSearchProductFragment> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  public InputSearchProductFragment_MembersInjector(Provider<UserPref> userPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider) {
    this.userPrefProvider = userPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  public static MembersInjector<InputSearchProductFragment> create(
      Provider<UserPref> userPrefProvider, Provider<LanguagePref> appLanguagePrefProvider) {
    return new InputSearchProductFragment_MembersInjector(userPrefProvider, appLanguagePrefProvider);
  }

  /**
   * Overwrites whatever the two fields held before; a repeated call replaces them with the values
   * the providers return at that time.
   */
  @Override
  public void injectMembers(InputSearchProductFragment instance) {
    injectUserPref(instance, userPrefProvider.get());
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  /**
   * Assigns the field directly, so the fragment's userPref field must not be private and must be
   * visible from this package.
   */
  public static void injectUserPref(InputSearchProductFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectAppLanguagePref(InputSearchProductFragment instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }
}
