/*
 * Fills the injected fields of a HomeBannerTopShopFragment from three providers. injectMembers
 * first sets the user preference declared on the base fragment through
 * BaseEcommerceFragment_MembersInjector, then sets the fragment's own user and language
 * preferences. The static inject methods each set one field, so a caller can use them without
 * building this injector.
 */
package com.dalvivo.ecommerce.module.banner.top_shop;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeBannerTopShopFragment_MembersInjector implements MembersInjector<HomeBannerTopShopFragment> {
  /**
   * Feeds the UserPref field on the base fragment, while userPrefProvider feeds this fragment's
   * own field, so each field gets whatever its own provider returns.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  public HomeBannerTopShopFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<LanguagePref> appLanguagePrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  public static MembersInjector<HomeBannerTopShopFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider) {
    return new HomeBannerTopShopFragment_MembersInjector(baseUserPrefProvider, userPrefProvider, appLanguagePrefProvider);
  }

  @Override
  public void injectMembers(HomeBannerTopShopFragment instance) {
    // Each provider's get is called once per injection, so whether an instance is new or shared
    // depends on that provider's scope.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  public static void injectUserPref(HomeBannerTopShopFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectAppLanguagePref(HomeBannerTopShopFragment instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }
}
