/*
 * Fills the UserPref fields of a ShopProductFragment from two providers. injectMembers first sets
 * the base class field through BaseEcommerceFragment_MembersInjector, then sets the fragment's own
 * userPref.
 */
package com.dalvivo.ecommerce.module.shop.product;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopProductFragment_MembersInjector implements MembersInjector<ShopProductFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public ShopProductFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<ShopProductFragment> create(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    return new ShopProductFragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(ShopProductFragment instance) {
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    // Each provider is asked separately, so baseUserPref and userPref need not end up holding the
    // same object.
    injectUserPref(instance, userPrefProvider.get());
  }

  /**
   * Assigns the field directly, so userPref must be visible within this package; a null value is
   * stored as given.
   */
  public static void injectUserPref(ShopProductFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}
