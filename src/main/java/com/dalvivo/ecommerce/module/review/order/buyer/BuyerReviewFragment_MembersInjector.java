/*
 * Fills the two UserPref fields of a BuyerReviewFragment from two separate providers. One field
 * belongs to the base ecommerce fragment and the other to the buyer fragment itself. injectMembers
 * sets the base field first, then the subclass field, and reads each provider once per call.
 */
package com.dalvivo.ecommerce.module.review.order.buyer;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyerReviewFragment_MembersInjector implements MembersInjector<BuyerReviewFragment> {
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public BuyerReviewFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<BuyerReviewFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider) {
    return new BuyerReviewFragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(BuyerReviewFragment instance) {
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  /**
   * Assigns the field directly, so userPref must be visible from this package.
   */
  public static void injectUserPref(BuyerReviewFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}
