/*
 * Fills a ShopGroupBuyFragment's two UserPref members from two separate providers. One provider
 * feeds the field inherited from the base e-commerce fragment and the other feeds the fragment's
 * own userPref field. injectMembers must run before the fragment reads either one.
 */
package com.dalvivo.modules.main.profile.shop.groupbuy;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopGroupBuyFragment_MembersInjector implements MembersInjector<ShopGroupBuyFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public ShopGroupBuyFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<ShopGroupBuyFragment> create(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    return new ShopGroupBuyFragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(ShopGroupBuyFragment instance) {
    // The inherited member is set first, through the base class's own injector, and then the
    // subclass field. Each call asks both providers again.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectUserPref(ShopGroupBuyFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}
