/*
 * Injects an InputSearchProductFragment's fields from three providers kept since construction.
 * Each injectMembers call takes one value from every provider. It sets the field inherited from
 * the base fragment through the base fragment's injector, then sets the fragment's own userPref
 * and appLanguagePref through the static helpers, which other code can also call with ready
 * values.
 */
package com.dalvivo.ecommerce.module.search.input;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InputSearchProductFragment_MembersInjector implements MembersInjector<InputSearchProductFragment> {
  /**
   * Shares its type with userPrefProvider, so swapping the first two constructor arguments still
   * compiles but fills each field from the other provider.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  public InputSearchProductFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<LanguagePref> appLanguagePrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  public static MembersInjector<InputSearchProductFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider) {
    return new InputSearchProductFragment_MembersInjector(baseUserPrefProvider, userPrefProvider, appLanguagePrefProvider);
  }

  @Override
  public void injectMembers(InputSearchProductFragment instance) {
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  public static void injectUserPref(InputSearchProductFragment instance, UserPref userPref) {
    // Writes the field directly, so the field must stay visible to this package.
    instance.userPref = userPref;
  }

  public static void injectAppLanguagePref(InputSearchProductFragment instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }
}
