/*
 * Sets the appLanguagePref field of a ConditionRefundFragment after the fragment has been created.
 * injectMembers takes a LanguagePref from the stored provider and passes it to the static
 * injectAppLanguagePref, which does the assignment.
 */
package com.dalvivo.seller.module.product.create.refund;

import com.dalvivo.core.pref.LanguagePref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConditionRefundFragment_MembersInjector implements MembersInjector<ConditionRefundFragment> {
  private final Provider<LanguagePref> appLanguagePrefProvider;

  public ConditionRefundFragment_MembersInjector(Provider<LanguagePref> appLanguagePrefProvider) {
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  public static MembersInjector<ConditionRefundFragment> create(
      Provider<LanguagePref> appLanguagePrefProvider) {
    return new ConditionRefundFragment_MembersInjector(appLanguagePrefProvider);
  }

  @Override
  public void injectMembers(ConditionRefundFragment instance) {
    // The provider is read at injection time, not when this injector is built.
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  /**
   * Public and static so a caller already holding a LanguagePref can assign it directly; the field
   * must be accessible from this package.
   */
  public static void injectAppLanguagePref(ConditionRefundFragment instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }
}
