/*
 * Fills the preference fields of a HomeBannerShopListFragment from Dagger providers. injectMembers
 * first sets the base fragment's user preference through BaseEcommerceFragment_MembersInjector,
 * then sets the fragment's own user preference and then its language preference. The static inject
 * methods let other injectors assign single fields directly.
 */
package com.dalvivo.ecommerce.module.banner.shop_list;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeBannerShopListFragment_MembersInjector implements MembersInjector<HomeBannerShopListFragment> {
  /**
   * Feeds the base-class field only. It is kept apart from userPrefProvider even though both
   * supply UserPref, because each targets a different field.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  public HomeBannerShopListFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<LanguagePref> appLanguagePrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  public static MembersInjector<HomeBannerShopListFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider) {
    return new HomeBannerShopListFragment_MembersInjector(baseUserPrefProvider, userPrefProvider, appLanguagePrefProvider);
  }

  @Override
  public void injectMembers(HomeBannerShopListFragment instance) {
    // The superclass field is set before the subclass's fields. Each provider is asked for a value
    // once per injectMembers call.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  /**
   * Writes the fragment's own userPref directly, so that field must not be private.
   */
  public static void injectUserPref(HomeBannerShopListFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  /**
   * Direct assignment, so appLanguagePref must be reachable from this package.
   */
  public static void injectAppLanguagePref(HomeBannerShopListFragment instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }
}
