/*
 * Sets a MyShopProductFragment's userPref field from a Provider<UserPref>. The provider is held
 * from construction, and a value is taken from it only when injectMembers is called.
 */
package com.dalvivo.seller.module.home.product;

import com.dalvivo.authentication.prefs.UserPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyShopProductFragment_MembersInjector implements MembersInjector<MyShopProductFragment> {
  private final Provider<UserPref> userPrefProvider;

  public MyShopProductFragment_MembersInjector(Provider<UserPref> userPrefProvider) {
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<MyShopProductFragment> create(Provider<UserPref> userPrefProvider) {
    return new MyShopProductFragment_MembersInjector(userPrefProvider);
  }

  @Override
  public void injectMembers(MyShopProductFragment instance) {
    // The provider is asked at injection time, so the fragment gets whatever the UserPref binding
    // returns at that moment.
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectUserPref(MyShopProductFragment instance, UserPref userPref) {
    // This is a direct field write, so userPref must not be private and must stay visible to this
    // package, or this line fails to compile.
    instance.userPref = userPref;
  }
}
