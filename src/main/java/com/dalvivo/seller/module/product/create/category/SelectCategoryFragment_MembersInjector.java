/*
 * Fills the appLanguagePref field of a SelectCategoryFragment with a LanguagePref drawn from a
 * Provider each time injectMembers runs.
 */
package com.dalvivo.seller.module.product.create.category;

import com.dalvivo.core.pref.LanguagePref;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SelectCategoryFragment_MembersInjector implements MembersInjector<SelectCategoryFragment> {
  private final Provider<LanguagePref> appLanguagePrefProvider;

  public SelectCategoryFragment_MembersInjector(Provider<LanguagePref> appLanguagePrefProvider) {
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  public static MembersInjector<SelectCategoryFragment> create(
      Provider<LanguagePref> appLanguagePrefProvider) {
    return new SelectCategoryFragment_MembersInjector(appLanguagePrefProvider);
  }

  @Override
  public void injectMembers(SelectCategoryFragment instance) {
    // Each call asks the provider again, so whether fragments share one LanguagePref depends on
    // how that provider is scoped.
    injectAppLanguagePref(instance, appLanguagePrefProvider.get());
  }

  public static void injectAppLanguagePref(SelectCategoryFragment instance,
      LanguagePref appLanguagePref) {
    // Writes the field directly, so the field must be non-private and visible from this package.
    instance.appLanguagePref = appLanguagePref;
  }
}
