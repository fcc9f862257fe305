/*
 * Fills the appLanguagePref field of an existing SelectionProductVariationFragment: create wraps a
 * LanguagePref provider, and injectMembers pulls one value from it and assigns it through the
 * static injectAppLanguagePref.
 */
package com.dalvivo.seller.module.groupbuy.variation;

import com.dalvivo.core.pref.LanguagePref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectionProductVariationFragment_MembersInjector implements MembersInjector<SelectionProductVariationFragment> {
  private final Provider<LanguagePref> appLanguagePrefProvider;

  public SelectionProductVariationFragment_MembersInjector(
      Provider<LanguagePref> appLanguagePrefProvider) {
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  public static MembersInjector<SelectionProductVariationFragment> create(
      Provider<LanguagePref> appLanguagePrefProvider) {
    return new SelectionProductVariationFragment_MembersInjector(appLanguagePrefProvider);
  }

  @Override
  public void injectMembers(SelectionProductVariationFragment instance) {
    // The provider is asked again on every call, so whether fragments share one LanguagePref
    // depends on how that provider is scoped.
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  public static void injectAppLanguagePref(SelectionProductVariationFragment instance,
      LanguagePref appLanguagePref) {
    instance.appLanguagePref = appLanguagePref;
  }
}
