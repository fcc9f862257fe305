/*
 * Fills ShopListFragment's injected fields after it is constructed. It sets the UserPref declared
 * through BaseEcommerceFragment first, then the fragment's own userPref. Each field has its own
 * provider, so the two fields may receive different or identical instances depending on how those
 * providers are bound.
 */
package com.dalvivo.ecommerce.module.shop.list;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopListFragment_MembersInjector implements MembersInjector<ShopListFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public ShopListFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<ShopListFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider) {
    return new ShopListFragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(ShopListFragment instance) {
    // The base-class field is set before the subclass field, following the order in which the
    // class hierarchy initializes.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectUserPref(ShopListFragment instance, UserPref userPref) {
    // A direct field write, so userPref cannot be private in ShopListFragment.
    instance.userPref = userPref;
  }
}
