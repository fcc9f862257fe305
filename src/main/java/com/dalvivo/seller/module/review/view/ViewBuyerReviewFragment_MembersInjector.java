/*
 * Sets the userPref field of a ViewBuyerReviewFragment. injectMembers asks the stored provider for
 * a value on each call and passes it to the static injectUserPref. A caller that already holds a
 * UserPref can call injectUserPref directly and skip the provider.
 */
package com.dalvivo.seller.module.review.view;

import com.dalvivo.authentication.prefs.UserPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewBuyerReviewFragment_MembersInjector implements MembersInjector<ViewBuyerReviewFragment> {
  /**
   * Resolved only inside injectMembers, so create and the constructor never touch UserPref.
   */
  private final Provider<UserPref> userPrefProvider;

  public ViewBuyerReviewFragment_MembersInjector(Provider<UserPref> userPrefProvider) {
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<ViewBuyerReviewFragment> create(
      Provider<UserPref> userPrefProvider) {
    return new ViewBuyerReviewFragment_MembersInjector(userPrefProvider);
  }

  @Override
  public void injectMembers(ViewBuyerReviewFragment instance) {
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectUserPref(ViewBuyerReviewFragment instance, UserPref userPref) {
    // Direct field write, so userPref must not be private in ViewBuyerReviewFragment and this
    // class must stay in the same package.
    instance.userPref = userPref;
  }
}
