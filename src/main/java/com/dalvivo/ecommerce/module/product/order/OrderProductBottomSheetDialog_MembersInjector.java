/*
 * Fills the dialog's language preference field. create wraps a LanguagePref provider.
 * injectMembers asks that provider for a value on each call and passes it to
 * injectAppLanguagePref, which assigns it.
 */
package com.dalvivo.ecommerce.module.product.order;

import com.dalvivo.core.pref.LanguagePref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderProductBottomSheetDialog_MembersInjector implements MembersInjector<OrderProductBottomSheetDialog> {
  private final Provider<LanguagePref> appLanguagePrefProvider;

  public OrderProductBottomSheetDialog_MembersInjector(
      Provider<LanguagePref> appLanguagePrefProvider) {
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  public static MembersInjector<OrderProductBottomSheetDialog> create(
      Provider<LanguagePref> appLanguagePrefProvider) {
    return new OrderProductBottomSheetDialog_MembersInjector(appLanguagePrefProvider);
  }

  @Override
  public void injectMembers(OrderProductBottomSheetDialog instance) {
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  public static void injectAppLanguagePref(OrderProductBottomSheetDialog instance,
      LanguagePref appLanguagePref) {
    // Assigns the field directly, so appLanguagePref must not be private in the dialog class; a
    // second call overwrites the earlier value.
    instance.appLanguagePref = appLanguagePref;
  }
}
