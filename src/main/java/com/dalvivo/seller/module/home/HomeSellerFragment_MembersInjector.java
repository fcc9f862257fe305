/*
 * Sets the userPref field of an existing HomeSellerFragment: injectMembers draws one UserPref from
 * the stored provider and assigns it via the static injectUserPref, which can also be called
 * directly with a ready value.
 */
package com.dalvivo.seller.module.home;

import com.dalvivo.authentication.prefs.UserPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeSellerFragment_MembersInjector implements MembersInjector<HomeSellerFragment> {
  private final Provider<UserPref> userPrefProvider;

  public HomeSellerFragment_MembersInjector(Provider<UserPref> userPrefProvider) {
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<HomeSellerFragment> create(Provider<UserPref> userPrefProvider) {
    return new HomeSellerFragment_MembersInjector(userPrefProvider);
  }

  @Override
  public void injectMembers(HomeSellerFragment instance) {
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectUserPref(HomeSellerFragment instance, UserPref userPref) {
    // Writes the field directly, so userPref must not be private in HomeSellerFragment.
    instance.userPref = userPref;
  }
}
