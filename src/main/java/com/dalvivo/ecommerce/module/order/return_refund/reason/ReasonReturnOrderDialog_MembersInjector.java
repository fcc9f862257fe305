/*
 * Fills the language preference field of a ReasonReturnOrderDialog under Dagger's MembersInjector
 * contract. The provider passed in at construction supplies a LanguagePref on each injectMembers
 * call, and the static helper does the field write.
 */
package com.dalvivo.ecommerce.module.order.return_refund.reason;

import com.dalvivo.core.pref.LanguagePref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReasonReturnOrderDialog_MembersInjector implements MembersInjector<ReasonReturnOrderDialog> {
  /**
   * Queried on every injectMembers call, so whether dialogs share one LanguagePref depends on how
   * this provider is scoped.
   */
  private final Provider<LanguagePref> appLanguagePrefProvider;

  public ReasonReturnOrderDialog_MembersInjector(Provider<LanguagePref> appLanguagePrefProvider) {
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  public static MembersInjector<ReasonReturnOrderDialog> create(
      Provider<LanguagePref> appLanguagePrefProvider) {
    return new ReasonReturnOrderDialog_MembersInjector(appLanguagePrefProvider);
  }

  @Override
  public void injectMembers(ReasonReturnOrderDialog instance) {
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  /**
   * Writes the field directly, so appLanguagePref cannot be private; a null value is stored as
   * given.
   */
  public static void injectAppLanguagePref(ReasonReturnOrderDialog instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }
}
