/*
 * Sets the userPref field of a ShopSettingFragment. injectMembers gets a value from the stored
 * provider on every call and passes it to the static injectUserPref, which can also be called
 * directly with an existing UserPref.
 */
package com.dalvivo.seller.module.setting;

import com.dalvivo.authentication.prefs.UserPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopSettingFragment_MembersInjector implements MembersInjector<ShopSettingFragment> {
  private final Provider<UserPref> userPrefProvider;

  public ShopSettingFragment_MembersInjector(Provider<UserPref> userPrefProvider) {
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<ShopSettingFragment> create(Provider<UserPref> userPrefProvider) {
    return new ShopSettingFragment_MembersInjector(userPrefProvider);
  }

  @Override
  public void injectMembers(ShopSettingFragment instance) {
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectUserPref(ShopSettingFragment instance, UserPref userPref) {
    // Direct field write, so userPref must be visible from this package.
    instance.userPref = userPref;
  }
}
