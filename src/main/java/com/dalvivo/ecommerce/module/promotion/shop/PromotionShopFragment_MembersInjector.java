/*
 * Fills a PromotionShopFragment's dependency fields for Dagger. The injector keeps a provider for
 * the user preference and one for the language preference. injectMembers takes a value from each
 * provider when it runs: the base-class user preference goes through the base fragment's injector,
 * and then the language preference is assigned directly.
 */
package com.dalvivo.ecommerce.module.promotion.shop;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromotionShopFragment_MembersInjector implements MembersInjector<PromotionShopFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  public PromotionShopFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  public static MembersInjector<PromotionShopFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<LanguagePref> appLanguagePrefProvider) {
    return new PromotionShopFragment_MembersInjector(baseUserPrefProvider, appLanguagePrefProvider);
  }

  @Override
  public void injectMembers(PromotionShopFragment instance) {
    // The UserPref field is handled by BaseEcommerceFragment_MembersInjector's static method, so
    // the base fragment's own injection logic is reused here.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  /**
   * This method is static, so it can be called without an injector instance. It assigns the field
   * directly, which means appLanguagePref must not be private.
   */
  public static void injectAppLanguagePref(PromotionShopFragment instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }
}
