/*
 * Fills the appLanguagePref field of a SellerRejectReturnOderFragment. injectMembers takes a
 * LanguagePref from the stored provider and passes it to the static setter, which assigns it
 * directly to the field.
 */
package com.dalvivo.seller.module.order.return_refund.reject;

import com.dalvivo.core.pref.LanguagePref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SellerRejectReturnOderFragment_MembersInjector implements MembersInjector<SellerRejectReturnOderFragment> {
  private final Provider<LanguagePref> appLanguagePrefProvider;

  public SellerRejectReturnOderFragment_MembersInjector(
      Provider<LanguagePref> appLanguagePrefProvider) {
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  public static MembersInjector<SellerRejectReturnOderFragment> create(
      Provider<LanguagePref> appLanguagePrefProvider) {
    return new SellerRejectReturnOderFragment_MembersInjector(appLanguagePrefProvider);
  }

  @Override
  public void injectMembers(SellerRejectReturnOderFragment instance) {
    // The provider is asked for a value on each injection, so whether fragments share one
    // LanguagePref depends on how that provider is scoped.
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  public static void injectAppLanguagePref(SellerRejectReturnOderFragment instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }
}
