/*
 * Fills the injectable fields of a ShopVoucherFragment. injectMembers takes one UserPref from each
 * of two providers. It writes the field inherited from BaseEcommerceFragment first and then the
 * fragment's own userPref field.
 */
package com.dalvivo.modules.main.profile.shop.voucher;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopVoucherFragment_MembersInjector implements MembersInjector<ShopVoucherFragment> {
  /**
   * Feeds the superclass field only. It is held apart from userPrefProvider, so the two fields are
   * resolved by separate get() calls even though they share a type.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public ShopVoucherFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<ShopVoucherFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider) {
    return new ShopVoucherFragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(ShopVoucherFragment instance) {
    // The superclass field is set before the subclass field, so the base part is filled by the
    // time the fragment's own member is written.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  /**
   * Static, so a caller that already holds a UserPref can set the field without going through a
   * provider.
   */
  public static void injectUserPref(ShopVoucherFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}
