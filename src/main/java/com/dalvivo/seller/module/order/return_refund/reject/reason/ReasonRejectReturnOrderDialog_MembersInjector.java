/*
 * Fills the appLanguagePref field of a ReasonRejectReturnOrderDialog. injectMembers takes a
 * LanguagePref from the stored provider and passes it to the static setter, which assigns it
 * directly to the field.
 */
package com.dalvivo.seller.module.order.return_refund.reject.reason;

import com.dalvivo.core.pref.LanguagePref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReasonRejectReturnOrderDialog_MembersInjector implements MembersInjector<ReasonRejectReturnOrderDialog> {
  private final Provider<LanguagePref> appLanguagePrefProvider;

  public ReasonRejectReturnOrderDialog_MembersInjector(
      Provider<LanguagePref> appLanguagePrefProvider) {
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  public static MembersInjector<ReasonRejectReturnOrderDialog> create(
      Provider<LanguagePref> appLanguagePrefProvider) {
    return new ReasonRejectReturnOrderDialog_MembersInjector(appLanguagePrefProvider);
  }

  @Override
  public void injectMembers(ReasonRejectReturnOrderDialog instance) {
    // The provider is asked for a value on each injection, so whether dialogs share one
    // LanguagePref depends on how that provider is scoped.
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  public static void injectAppLanguagePref(ReasonRejectReturnOrderDialog instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }
}
