/*
 * Fills the injectable fields of a PromotionSystemFragment from two providers. injectMembers asks
 * each provider for a value and writes it into the fragment. The base-class user preference is set
 * through BaseEcommerceFragment_MembersInjector, and appLanguagePref is set directly through this
 * class's static setter.
 */
package com.dalvivo.ecommerce.module.promotion.system;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PromotionSystemFragment_MembersInjector implements MembersInjector<PromotionSystemFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  public PromotionSystemFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  public static MembersInjector<PromotionSystemFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<LanguagePref> appLanguagePrefProvider) {
    return new PromotionSystemFragment_MembersInjector(baseUserPrefProvider, appLanguagePrefProvider);
  }

  @Override
  public void injectMembers(PromotionSystemFragment instance) {
    // The base-class field is set before the subclass field. Provider.get() is called on every
    // injection, so whether two fragments share one UserPref depends on how that provider is
    // bound.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  // This is static so a component can set the field without holding an injector instance. It
  // writes the value as given, with no null check.
  public static void injectAppLanguagePref(PromotionSystemFragment instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }
}
