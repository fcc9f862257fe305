/*
 * Fills a BestPriceRunningProductFragment's injectable fields from two UserPref providers: one
 * feeds the field declared on the ecommerce base fragment, the other feeds the fragment's own
 * userPref field.
 */
package com.dalvivo.ecommerce.module.bestprice.running.product;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BestPriceRunningProductFragment_MembersInjector implements MembersInjector<BestPriceRunningProductFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public BestPriceRunningProductFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<BestPriceRunningProductFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider) {
    return new BestPriceRunningProductFragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(BestPriceRunningProductFragment instance) {
    // The base class field is set first, then the subclass field. Each provider's get() is a
    // separate call, so the two fields hold one object only if UserPref is bound that way.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  /**
   * Writes the field directly, so userPref must stay visible within this package; making it
   * private breaks this assignment.
   */
  public static void injectUserPref(BestPriceRunningProductFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}
