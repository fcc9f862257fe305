/*
 * Sets the userPref field of a MyVoucherDetailDialog from a provider, resolving it again on each
 * injectMembers call. The static injectUserPref lets a caller assign a value directly without a
 * provider.
 */
package com.dalvivo.seller.module.home.voucher;

import com.dalvivo.authentication.prefs.UserPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyVoucherDetailDialog_MembersInjector implements MembersInjector<MyVoucherDetailDialog> {
  private final Provider<UserPref> userPrefProvider;

  public MyVoucherDetailDialog_MembersInjector(Provider<UserPref> userPrefProvider) {
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<MyVoucherDetailDialog> create(
      Provider<UserPref> userPrefProvider) {
    return new MyVoucherDetailDialog_MembersInjector(userPrefProvider);
  }

  @Override
  public void injectMembers(MyVoucherDetailDialog instance) {
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectUserPref(MyVoucherDetailDialog instance, UserPref userPref) {
    // Writes the field directly, so the dialog's userPref must stay visible to this package (not
    // private).
    instance.userPref = userPref;
  }
}
