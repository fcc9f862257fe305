/*
 * Sets the group-buy dialog's LanguagePref field. create stores a provider, and injectMembers
 * reads one value from that provider per call and passes it to injectAppLanguagePref for direct
 * assignment.
 */
package com.dalvivo.ecommerce.module.product.order.group_buy;

import com.dalvivo.core.pref.LanguagePref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderProductGroupBuyBottomSheetDialog_MembersInjector implements MembersInjector<OrderProductGroupBuyBottomSheetDialog> {
  private final Provider<LanguagePref> appLanguagePrefProvider;

  public OrderProductGroupBuyBottomSheetDialog_MembersInjector(
      Provider<LanguagePref> appLanguagePrefProvider) {
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  public static MembersInjector<OrderProductGroupBuyBottomSheetDialog> create(
      Provider<LanguagePref> appLanguagePrefProvider) {
    return new OrderProductGroupBuyBottomSheetDialog_MembersInjector(appLanguagePrefProvider);
  }

  @Override
  public void injectMembers(OrderProductGroupBuyBottomSheetDialog instance) {
    // Calls the provider on every injection; whether each dialog gets the same LanguagePref object
    // depends on that provider's scope.
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  public static void injectAppLanguagePref(OrderProductGroupBuyBottomSheetDialog instance,
      LanguagePref appLanguagePref) {
    // Direct assignment requires appLanguagePref to be visible in this package, and repeated calls
    // replace the earlier value.
    instance.appLanguagePref = appLanguagePref;
  }
}
