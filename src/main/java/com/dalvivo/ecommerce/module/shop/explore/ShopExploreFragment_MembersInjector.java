/*
 * Sets the injected fields of a ShopExploreFragment. create wraps three providers, and
 * injectMembers takes one value from each and assigns it straight to the fragment. The base-class
 * field is set first via BaseEcommerceFragment_MembersInjector, then the fragment's own userPref
 * and appLanguagePref fields.
 */
package com.dalvivo.ecommerce.module.shop.explore;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopExploreFragment_MembersInjector implements MembersInjector<ShopExploreFragment> {
  /**
   * Feeds only the base-class UserPref field, while userPrefProvider feeds the subclass field, so
   * the two fields can end up holding different objects.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  public ShopExploreFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<LanguagePref> appLanguagePrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  public static MembersInjector<ShopExploreFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider) {
    return new ShopExploreFragment_MembersInjector(baseUserPrefProvider, userPrefProvider, appLanguagePrefProvider);
  }

  @Override
  public void injectMembers(ShopExploreFragment instance) {
    // Superclass field is filled before the subclass fields.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  /**
   * Writes the field directly, so userPref must stay non-private and reachable from this package.
   */
  public static void injectUserPref(ShopExploreFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectAppLanguagePref(ShopExploreFragment instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }
}
