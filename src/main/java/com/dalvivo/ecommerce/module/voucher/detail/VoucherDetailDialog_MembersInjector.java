/*
 * Fills the userPref field of a VoucherDetailDialog that already exists, using a UserPref
 * provider. injectMembers resolves the provider at call time, while the static injectUserPref
 * takes a UserPref the caller already holds.
 */
package com.dalvivo.ecommerce.module.voucher.detail;

import com.dalvivo.authentication.prefs.UserPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoucherDetailDialog_MembersInjector implements MembersInjector<VoucherDetailDialog> {
  private final Provider<UserPref> userPrefProvider;

  public VoucherDetailDialog_MembersInjector(Provider<UserPref> userPrefProvider) {
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<VoucherDetailDialog> create(Provider<UserPref> userPrefProvider) {
    return new VoucherDetailDialog_MembersInjector(userPrefProvider);}

  @Override
  public void injectMembers(VoucherDetailDialog instance) {
    // Calls get() on each injection, so whether dialogs share one UserPref depends on the provider
    // passed in.
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectUserPref(VoucherDetailDialog instance, UserPref userPref) {
    // Assigns the field directly, so userPref must stay non-private and visible to this package.
    instance.userPref = userPref;
  }
}
