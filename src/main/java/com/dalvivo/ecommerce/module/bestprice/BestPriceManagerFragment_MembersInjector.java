/*
 * Injects the two UserPref fields of a BestPriceManagerFragment as a Dagger MembersInjector.
 * injectMembers takes one value from each stored provider. It writes the inherited baseUserPref
 * through BaseEcommerceFragment_MembersInjector and the fragment's own userPref through
 * injectUserPref.
 */
package com.dalvivo.ecommerce.module.bestprice;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BestPriceManagerFragment_MembersInjector implements MembersInjector<BestPriceManagerFragment> {
  /**
   * The providers share a type but are stored separately, so the base-class field and the subclass
   * field can receive different bindings; they may still return the same object.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public BestPriceManagerFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<BestPriceManagerFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider) {
    return new BestPriceManagerFragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(BestPriceManagerFragment instance) {
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectUserPref(BestPriceManagerFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}
