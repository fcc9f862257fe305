/*
 * Fills the appLanguagePref field of a SellerReturnOrderDetailFragment from a LanguagePref
 * provider. injectMembers asks the provider once per call and hands the value to the static
 * injectAppLanguagePref. That method writes the field directly, so the field cannot be private.
 */
package com.dalvivo.seller.module.order.return_refund.detail;

import com.dalvivo.core.pref.LanguagePref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SellerReturnOrderDetailFragment_MembersInjector implements MembersInjector<SellerReturnOrderDetailFragment> {
  private final Provider<LanguagePref> appLanguagePrefProvider;

  public SellerReturnOrderDetailFragment_MembersInjector(
      Provider<LanguagePref> appLanguagePrefProvider) {
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  public static MembersInjector<SellerReturnOrderDetailFragment> create(
      Provider<LanguagePref> appLanguagePrefProvider) {
    return new SellerReturnOrderDetailFragment_MembersInjector(appLanguagePrefProvider);
  }

  @Override
  public void injectMembers(SellerReturnOrderDetailFragment instance) {
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  public static void injectAppLanguagePref(SellerReturnOrderDetailFragment instance,
      LanguagePref appLanguagePref) {
    // Assigns whatever value it is given with no null check, and replaces any earlier value.
    instance.appLanguagePref = appLanguagePref;
  }
}
