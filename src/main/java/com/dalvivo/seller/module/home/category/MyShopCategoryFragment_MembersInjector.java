/*
 * Sets a MyShopCategoryFragment's userPref field from a Provider<UserPref>. The provider is kept
 * at construction, and a value is drawn from it only when injectMembers runs.
 */
package com.dalvivo.seller.module.home.category;

import com.dalvivo.authentication.prefs.UserPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyShopCategoryFragment_MembersInjector implements MembersInjector<MyShopCategoryFragment> {
  private final Provider<UserPref> userPrefProvider;

  public MyShopCategoryFragment_MembersInjector(Provider<UserPref> userPrefProvider) {
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<MyShopCategoryFragment> create(Provider<UserPref> userPrefProvider) {
    return new MyShopCategoryFragment_MembersInjector(userPrefProvider);
  }

  @Override
  public void injectMembers(MyShopCategoryFragment instance) {
    // The provider is asked at injection time, so each fragment gets whatever instance the
    // UserPref binding hands out at that moment.
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectUserPref(MyShopCategoryFragment instance, UserPref userPref) {
    // This is a direct field write, so userPref must stay visible within this package; making it
    // private would stop this line compiling.
    instance.userPref = userPref;
  }
}
